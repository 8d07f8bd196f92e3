/*
 * Receives the OAID lookup result as an IGetter and turns it into a UTS JSON result for the
 * caller's callbacks.
 */
package uts.sdk.modules.hdxDeviceId

import com.github.gzuliyujiang.oaid.IGetter

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

open class CustomClass (private var  options: InfoOptions) : IGetter {


    /**
     * On failure the caller gets code 100 and the exception message, first through fail and then
     * through complete.
     */
    override fun onOAIDGetError(error: Exception) {
        val res = object : UTSJSONObject(){
            var msg = "getOAID:\n" + error.message
            var code: Number = 100
        }
        options.fail?.invoke(res)
        options.complete?.invoke(res)
    }

    override fun onOAIDGetComplete(result: String) {
        console.log("onOAIDGetComplete", result, " at uni_modules/hdx-deviceId/utssdk/app-android/index.uts:92")
        val res = object : UTSJSONObject(){
            var msg = "success"
            var code = "200"
            var data = result
        }
        options.success?.invoke(res)
        options.complete?.invoke(res)
    }
}
