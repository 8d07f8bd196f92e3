/*
 * Script-side form of the callbacks, which each ByJs function wraps into an InfoOptions.
 */
package uts.sdk.modules.hdxDeviceId

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class InfoOptionsJSONObject : UTSJSONObject() {
    open var success : UTSCallback? = null
    open var fail  : UTSCallback? = null
    open var complete : UTSCallback? = null
}
