/*
 * Robolectric test that publishes a random OAID in the global settings. It then calls
 * registerByJs, getDeviceIdByJs and getDeviceOAIDByJs in turn, sharing one options object whose
 * success and fail callbacks print each result's msg, code and data.
 */
package uts.sdk.modules.hdxDeviceId

import android.provider.Settings
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Plays the JS host's part. Run it with: mvn -B test -Dtest=HostExample
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        // The device's OAID (see stubs/).
        Settings.Global.putString(RuntimeEnvironment.getApplication().contentResolver, "pps_oaid", UUID.randomUUID().toString())
        val options = InfoOptionsJSONObject().apply { success = print("success"); fail = print("fail") }
        // Registering first matters: IndexTest shows getDeviceIdByJs failing with code 100 before
        // registerByJs has run.
        registerByJs(options)
        getDeviceIdByJs(options)
        getDeviceOAIDByJs(options)
    }

    private fun print(kind: String) = UTSCallback {
        // Each result is cast to UTSJSONObject, and res["msg"] reads the field of that name by
        // reflection.
        val res = it as UTSJSONObject
        println("$kind: msg=${res["msg"]} code=${res["code"]} data=${res["data"]}")
    }
}
