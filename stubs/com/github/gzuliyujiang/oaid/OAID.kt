// Small replacement for the device-ID library, which no reachable registry serves. The OAID comes
// from the phone maker's service, a device: its stand-in is the global setting "pps_oaid".
package com.github.gzuliyujiang.oaid

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.UUID

interface IGetter {
    fun onOAIDGetComplete(result: String)
    fun onOAIDGetError(error: Exception)
}

private fun publishedOAID(context: Context) =
    Settings.Global.getString(context.contentResolver, "pps_oaid")?.takeIf { it.isNotEmpty() }

object DeviceID {
    fun supportedOAID(context: Context) = publishedOAID(context) != null

    fun getOAID(context: Context, getter: IGetter) {
        val oaid = publishedOAID(context)
        if (oaid != null) getter.onOAIDGetComplete(oaid) else getter.onOAIDGetError(IllegalStateException("No OAID"))
    }
}

object DeviceIdentifier {
    private var application: Application? = null

    fun register(application: Application) {
        this.application = application
    }

    fun getIMEI(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei ?: ""
    } catch (e: SecurityException) {
        ""
    }

    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getGUID(context: Context): String {
        val preferences = context.getSharedPreferences("guid", Context.MODE_PRIVATE)
        return preferences.getString("guid", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("guid", it).apply() }
    }

    fun getOAID(context: Context): String {
        checkNotNull(application) { "register was not called" }
        return publishedOAID(context) ?: ""
    }
}
