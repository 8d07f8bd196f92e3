/*
 * Optional callbacks that are each given the result object; callers skip any that are null.
 */
package uts.sdk.modules.hdxDeviceId

import io.dcloud.uts.UTSObject

open class InfoOptions(
    open var success : ((res:Any) ->Unit)? = null,
    open var fail  : ((res:Any) ->Unit)? = null,
    open var complete : ((res:Any) ->Unit)? = null
) : UTSObject()
