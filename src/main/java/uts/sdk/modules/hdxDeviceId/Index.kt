/*
 * Exposes device identifier lookups to script callers. register sets up DeviceIdentifier with the
 * application context. getDeviceId reads IMEI, Android ID, GUID, OAID support and OAID at once
 * into the shared jSONObject map. getDeviceOAID hands the work to DeviceID, and a CustomClass
 * callback reports the result later. Each path reports through success or fail, then complete, and
 * the ByJs functions adapt script-side option objects to InfoOptions.
 */
package uts.sdk.modules.hdxDeviceId

import android.app.Application

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console


val context = UTSAndroid.getAppContext()



/**
 * Shared by every getDeviceId call. Keys are overwritten but never cleared, so values from an
 * earlier call stay until they are replaced.
 */
val jSONObject = Map<String, Any>()



 fun register(options: InfoOptions) {
    DeviceIdentifier.register(UTSAndroid.getAppContext() as Application)
    val res = object : UTSJSONObject(){
        var msg = "success"
        var code = "200"
        var data = "null"
    }
    options.success?.invoke(res)
    options.complete?.invoke(res)
}

 fun getDeviceId(options: InfoOptions) {
    try {

        // IMEI
        val imei = DeviceIdentifier.getIMEI(context)
        jSONObject.set("IMEI", imei)
        val androidID = DeviceIdentifier.getAndroidID(context)
        jSONObject.set("AndroidID", androidID)
        // GUID
        val guid = DeviceIdentifier.getGUID(context)
        jSONObject.set("GUID", guid)


        // OAID
        val isSupport = DeviceID.supportedOAID(context)
        console.log("isSupport",isSupport, " at uni_modules/hdx-deviceId/utssdk/app-android/index.uts:58")
        jSONObject.set("supportedOAID", DeviceID.supportedOAID(context))
        // A failed OAID read ends the call with fail and complete, and the entries already set in
        // jSONObject stay in place.
        try {
            val oaid = DeviceIdentifier.getOAID(context)
            jSONObject.set("OAID", oaid)
        } catch (e:Throwable){
            val res = object : UTSJSONObject(){
                var msg = "getIdCodes:\n" + e.message
                var code: Number = 100
            }
            options.fail?.invoke(res)
            options.complete?.invoke(res)
            return
        }
    } catch (e:Throwable) {
        val res = object : UTSJSONObject(){
            var msg = "getIdCodes:\n" + e.message
            var code: Number = 100
        }
        options.fail?.invoke(res)
        options.complete?.invoke(res)
        return
    }

    // Reached only when no lookup threw. data refers to the shared map itself.
    val res = object : UTSJSONObject(){
        var msg = "success"
        var code = "200"
        var data = jSONObject
    }
    options.success?.invoke(res)
    options.complete?.invoke(res)
}

fun getDeviceOAID(options:InfoOptions)  {
    // Returns at once; CustomClass reports the outcome later through the same options.
    DeviceID.getOAID(context,CustomClass(options))
}


 /**
  * Each ByJs wrapper passes every result unchanged to the matching nullable UTSCallback.
  */
 fun registerByJs(options: InfoOptionsJSONObject) {
    register(InfoOptions(success = { res -> options.success?.invoke(res) },
        fail = { res -> options.fail?.invoke(res) },
        complete = { res -> options.complete?.invoke(res) }))
}
 fun getDeviceIdByJs(options: InfoOptionsJSONObject) {
    getDeviceId(InfoOptions(success = { res -> options.success?.invoke(res) },
        fail = { res -> options.fail?.invoke(res) },
        complete = { res -> options.complete?.invoke(res) }))
}

fun getDeviceOAIDByJs(options: InfoOptionsJSONObject) {
    getDeviceOAID(InfoOptions(success = { res -> options.success?.invoke(res) },
        fail = { res -> options.fail?.invoke(res) },
        complete = { res -> options.complete?.invoke(res) }))
}
