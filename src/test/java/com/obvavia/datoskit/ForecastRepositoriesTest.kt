/*
 * Tests the three forecast repositories end to end against ApiServer. Each helper builds one
 * repository for the same locality, gives it a fresh empty folder from TemporaryFolder, runs it to
 * completion and returns the path it requested. The answer reaches the test through the callback.
 * One test serves a full envelope to each repository and checks the paths and the parsed days. The
 * other serves HTTP 500 and expects every callback to be called with a null response and that
 * code.
 */
package com.obvavia.datoskit

import com.obvavia.datoskit.ApiServer.Companion.envelope
import com.obvavia.datoskit.ApiServer.Companion.run
import com.obvavia.datoskit.pred.api.PredCallback
import com.obvavia.datoskit.pred.api.PredRepository
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.predCurrent.api.PredCurrentCallback
import com.obvavia.datoskit.predCurrent.api.PredCurrentRepository
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import com.obvavia.datoskit.predSummary.api.PredSummaryCallback
import com.obvavia.datoskit.predSummary.api.PredSummaryRepository
import com.obvavia.datoskit.predSummary.api.PredSummaryResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForecastRepositoriesTest {
    @get:Rule val dir = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    /**
     * The day runs from one hour before now to one hour after, so it is under way when the test
     * runs. With now = 1,000,000,000 it spans 996,400,000 to 1,003,600,000. The asserts below
     * expect the kit to keep such a day.
     */
    private val day = """{"utime": {"start": ${now - 3_600_000}, "end": ${now + 3_600_000}}, "horas": []}"""

    /**
     * Adapts a two-argument lambda to PredCallback and drops fromCache. The value of the use
     * block, and so of the helper, is the request path.
     */
    private fun forecast(body: String?, answer: (PredResponse?, Int) -> Unit) = ApiServer(body).use { api ->
        val task = PredRepository(context, RetrofitTags.PRED_V4, "313", "1-313", dir.newFolder(), "test", object : PredCallback {
            override fun onResponse(response: PredResponse?, code: Int, fromCache: Boolean) = answer(response, code)
        })
        // execute starts the task, and run idles the main looper until the task has FINISHED. The
        // callback has therefore fired, if it fires at all, before the path is read.
        task.execute(); run(task)
        // Read inside use, before the server is shut down.
        api.path()
    }

    private fun current(body: String?, answer: PredCurrentCallback) = ApiServer(body).use { api ->
        val task = PredCurrentRepository(context, RetrofitTags.PRED_V4_CURRENT, "313", "1-313", dir.newFolder(), "test", answer)
        task.execute(); run(task)
        api.path()
    }

    private fun summary(body: String?, answer: PredSummaryCallback) = ApiServer(body).use { api ->
        val task = PredSummaryRepository(context, RetrofitTags.PRED_V4_SUMMARY, "313", "1-313", dir.newFolder(), "test", answer)
        task.execute(); run(task)
        api.path()
    }

    @Test
    fun forecastCurrentAndSummaryAreParsed() {
        // The callbacks fill these. One left null because its callback never ran makes the
        // matching !! below throw and fail the test.
        var pred: PredResponse? = null
        var current: PredCurrentResponse? = null
        var sum: PredSummaryResponse? = null
        // The uid passed to the repository, 1-313, becomes the file name at the end of each
        // asserted path.
        assertEquals("/app/forecast/v4/1-313.json", forecast(envelope(
            """{"weather": [{"model": "m", "uid": "1-313", "timezone": "Europe/Madrid", "expires": 0, "dias": [$day]}]}""")) { r, _ -> pred = r })
        assertEquals("/app/weather/mixed/v4/1-313.json", current(envelope(
            """{"mixed": {"timezone": "Europe/Madrid", "expires": 0, "dia": $day}}""")) { r, _, _ -> current = r })
        assertEquals("/app/forecast/summary/v4/1-313.json", summary(envelope(
            """{"wsummary": {"expires": 0, "timezone": "Europe/Madrid", "dias": [$day]}}""")) { r, _, _ -> sum = r })

        assertEquals(1, pred!!.futureDays.size)
        // getValidDay must pick the served day, whose end is now plus one hour.
        assertEquals(now + 3_600_000, current!!.getValidDay()!!.utime.end)
        assertEquals(1, sum!!.data.respuesta.wsummary.getDiasFuturos().size)
    }

    @Test
    fun aFailedRequestReachesTheCallbacksAsNull() {
        val codes = ArrayList<Int>()
        // A null body makes ApiServer answer 500. Collecting each callback's code shows that all
        // three callbacks were called, and with that code.
        forecast(null) { r, code -> assertNull(r); codes.add(code) }
        current(null) { r, code, _ -> assertNull(r); codes.add(code) }
        summary(null) { r, code, _ -> assertNull(r); codes.add(code) }
        assertEquals(listOf(500, 500, 500), codes)
    }
}
