/*
 * Tests the text search repository against ApiServer, which answers with a list of localizacion
 * entries. Only the first entry's search reaches the callback. An HTTP 500, or a list with no
 * entries, must leave the answer null. The helper returns the answer and the requested path.
 */
package com.obvavia.datoskit

import com.obvavia.datoskit.ApiServer.Companion.envelope
import com.obvavia.datoskit.ApiServer.Companion.run
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.srch.api.SrchCallback
import com.obvavia.datoskit.srch.api.SrchRepository
import com.obvavia.datoskit.srch.api.SrchResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {
    /**
     * One result with a nested spec. Its publicidad fields are read back through a map keyed by
     * name.
     */
    private val hit = """{"uid": "1-313", "type": 1, "subtype": 0, "name": "Madrid", "description": "España",
        "spec": {"pais": {"id": 18, "bandera": "es"}, "altitud": 657, "publicidad": {"zona": "es-madrid"}}}"""

    private fun search(body: String?): Pair<SrchResponse?, String?> = ApiServer(body).use { api ->
        var answer: SrchResponse? = null
        // The query path is appended straight after the txt endpoint with no .json suffix, as the
        // asserted path shows.
        val task = SrchRepository(RuntimeEnvironment.getApplication(), RetrofitTags.SRCH_V1_TXT, "/18/es/madrid", "test", SrchCallback { answer = it })
        task.execute(); run(task)
        Pair(answer, api.path())
    }

    @Test
    fun theFirstLocationOfTheAnswerIsDelivered() {
        val (answer, path) = search(envelope("""{"localizacion": [{"ok": true, "search": {"session": "s", "resultados": [$hit]}}]}"""))
        assertEquals("/app/search/weather/v4/txt/18/es/madrid", path)
        val found = answer!!.search!!.resultados[0]
        assertEquals("Madrid", found.name)
        assertEquals("es-madrid", found.spec.publicidad!!.publicidad["zona"])
    }

    @Test
    fun aFailedOrEmptySearchGivesNull() {
        assertNull(search(null).first)
        // With no localizacion entry there is no first search to deliver, so the answer must stay
        // null.
        assertNull(search(envelope("""{"localizacion": []}""")).first)
    }
}
