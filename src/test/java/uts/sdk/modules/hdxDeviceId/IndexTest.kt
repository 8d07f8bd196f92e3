/*
 * Robolectric tests that control the OAID by writing "pps_oaid" to the global settings. They run
 * each ByJs function through call and compare the ordered callback answers: a failure gives fail
 * then complete, both with code 100, and a success gives success then complete with the same data.
 */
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
    /**
     * The OAID reader goes through the application's contentResolver, so settings written here are
     * what it sees.
     */
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    // Calls a ByJs function as the host does; gives each answer as (callback's name, result).
    private fun call(job: (InfoOptionsJSONObject) -> Unit): List<Pair<String, UTSJSONObject>> {
        // The list is returned right after job, so only callbacks made before job returns are
        // recorded, in the order they fire.
        val answers = mutableListOf<Pair<String, UTSJSONObject>>()
        job(InfoOptionsJSONObject().apply {
            success = UTSCallback { answers.add("success" to it as UTSJSONObject) }
            fail = UTSCallback { answers.add("fail" to it as UTSJSONObject) }
            complete = UTSCallback { answers.add("complete" to it as UTSJSONObject) }
        })
        return answers
    }

    // One test: register state and Index.kt's map live once per sandbox.
    @Test
    fun getDeviceIdBeforeAndAfterRegister() {
        Settings.Global.putString(resolver, "pps_oaid", "oaid-1")
        val before = call(::getDeviceIdByJs)
        // Before registration, getDeviceIdByJs fails even though an OAID is published.
        assertEquals(listOf("fail" to 100, "complete" to 100), before.map { it.first to it.second["code"] })
        assertEquals(true, (before[0].second["msg"] as String).startsWith("getIdCodes:\n"))

        // The data compared here is the string "null", not a null value.
        assertEquals(listOf("success" to "null", "complete" to "null"), call(::registerByJs).map { it.first to it.second["data"] })

        // After registration, data is a map whose "OAID" entry holds the published value.
        val after = call(::getDeviceIdByJs).map { it.first to (it.second["data"] as Map<*, *>)["OAID"] }
        assertEquals(listOf("success" to "oaid-1", "complete" to "oaid-1"), after)
    }

    @Test
    fun getDeviceOAIDGivesThePublishedOAID() {
        // No OAID has been published in this test yet, so the first call fails.
        assertEquals(listOf("fail" to 100, "complete" to 100), call(::getDeviceOAIDByJs).map { it.first to it.second["code"] })
        Settings.Global.putString(resolver, "pps_oaid", "oaid-2")
        // Unlike getDeviceIdByJs, data here is the OAID string itself.
        assertEquals(listOf("success" to "oaid-2", "complete" to "oaid-2"), call(::getDeviceOAIDByJs).map { it.first to it.second["data"] })
    }
}
