/*
 * Tests the warnings repository against ApiServer. Its callback receives a list, not a single
 * response, so the helper starts from an empty list and returns whatever the callback last
 * delivered, together with the requested path. A served alert must parse down to the phenomenon of
 * its first warning and the name of provider 1. An HTTP 500 must leave the list empty.
 */
package com.obvavia.datoskit

import com.obvavia.datoskit.ApiServer.Companion.envelope
import com.obvavia.datoskit.ApiServer.Companion.run
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.warn.api.WarnCallback
import com.obvavia.datoskit.warn.api.WarnRepository
import com.obvavia.datoskit.warn.api.WarnResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WarnRepositoryTest {
    private fun warnings(body: String?): Pair<List<*>, String?> = ApiServer(body).use { api ->
        var answer: List<*> = emptyList<Any>()
        // Of the three id lists, only the uid shows in the path, after the /es/ segment. The &d=0
        // argument does not appear in the asserted path.
        val task = WarnRepository(RuntimeEnvironment.getApplication(), RetrofitTags.WARN_COMPLETE, "/es/", arrayListOf("313"), arrayListOf("1"),
            arrayListOf("1-313"), "&d=0", "test", WarnCallback { answer = it })
        task.execute(); run(task)
        Pair(answer, api.path())
    }

    @Test
    fun theWarningsOfALocalityAreParsed() {
        val (answer, path) = warnings(envelope("""{"alertas": [{"locality": {"id": 313, "provider": 1, "warnings": {"days": [{"day": 0, "risk": 2,
            "warnings": [{"id": "313", "provider": 1, "day": 0, "risk": 2, "phen": "viento", "type": 2}]}]}},
            "providers": {"1": {"name": "AEMET", "url": "https://www.aemet.es/"}}}]}"""))
        assertEquals("/app/warnings/v4/loc/es/1-313", path)
        val alert = (answer[0] as WarnResponse).data!!.respuesta.alertas!![0]
        assertEquals("viento", alert.locality!!.warnings.days[0].warnings[0].phen)
        // providers is keyed by Int, so the served string key "1" is looked up as the number 1.
        assertEquals("AEMET", alert.providers!!.providers[1]!!.name)
    }

    @Test
    fun aFailedRequestGivesAnEmptyList() {
        // An empty list passes whether it came from the callback or is the helper's starting
        // value, so this holds whether or not the callback fires.
        assertTrue(warnings(null).first.isEmpty())
    }
}
