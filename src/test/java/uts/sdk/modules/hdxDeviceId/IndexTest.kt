package uts.sdk.modules.hdxDeviceId

import android.provider.Settings
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IndexTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    // Calls a ByJs function as the host does; gives each answer as ("success" or "fail", result).
    private fun call(job: (InfoOptionsJSONObject) -> Unit): List<Pair<String, UTSJSONObject>> {
        val answers = mutableListOf<Pair<String, UTSJSONObject>>()
        job(InfoOptionsJSONObject().apply {
            success = UTSCallback { answers.add("success" to it as UTSJSONObject) }
            fail = UTSCallback { answers.add("fail" to it as UTSJSONObject) }
        })
        return answers
    }

    // One test: register state and Index.kt's map live once per sandbox.
    @Test
    fun getDeviceIdBeforeAndAfterRegister() {
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2")
        Settings.Global.putString(resolver, "pps_oaid", "oaid-1")
        val (fail, before) = call(::getDeviceIdByJs)
        assertEquals("fail" to 100, fail.first to fail.second["code"])
        assertEquals(true, (fail.second["msg"] as String).startsWith("getIdCodes:\n"))
        val ids = HashMap(before.second["data"] as Map<*, *>)
        assertEquals(setOf("IMEI", "AndroidID", "GUID", "supportedOAID"), ids.keys)
        assertEquals(listOf("a1b2", true, 36), listOf(ids["AndroidID"], ids["supportedOAID"], (ids["GUID"] as String).length))

        assertEquals(listOf("success" to "null"), call(::registerByJs).map { it.first to it.second["data"] })

        val after = call(::getDeviceIdByJs).single().second["data"] as Map<*, *>
        assertEquals(listOf("oaid-1", ids["GUID"]), listOf(after["OAID"], after["GUID"]))
    }

    @Test
    fun getDeviceOAIDGivesThePublishedOAID() {
        assertEquals(0, call(::getDeviceOAIDByJs).size)
        Settings.Global.putString(resolver, "pps_oaid", "oaid-2")
        assertEquals(listOf("success" to "oaid-2"), call(::getDeviceOAIDByJs).map { it.first to it.second["data"] })
    }
}
