/*
 * Runs the hub, home and two ski repositories against ApiServer and records what their listeners
 * receive in answers, in call order. This lets the tests check parsing and also see which
 * listeners were called at all. Each helper returns the path its repository requested. The parse
 * test relies on the indexes of answers matching the order in which the four helpers are called.
 * The failure test relies on hub and home calling nothing on a 500, so that only the ski answers
 * appear.
 */
package com.obvavia.datoskit

import com.obvavia.datoskit.ApiServer.Companion.envelope
import com.obvavia.datoskit.ApiServer.Companion.run
import com.obvavia.datoskit.esqui.api.EsquiResortListener
import com.obvavia.datoskit.esqui.api.EsquiResortRepository
import com.obvavia.datoskit.esqui.api.EsquiResortResponse
import com.obvavia.datoskit.esqui.api.EsquiSummaryListener
import com.obvavia.datoskit.esqui.api.EsquiSummaryRepository
import com.obvavia.datoskit.home.api.HomeRepository
import com.obvavia.datoskit.home.api.HomeResponse
import com.obvavia.datoskit.home.api.HomeResultListener
import com.obvavia.datoskit.hub.api.EsquiSummaryResponse
import com.obvavia.datoskit.hub.api.HubRepository
import com.obvavia.datoskit.hub.api.HubResponse
import com.obvavia.datoskit.hub.api.HubResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HubHomeSkiRepositoriesTest {
    @get:Rule val dir = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One news item, served as the hub's noticia and in home's noticias and evento_especial. Its
     * title field is what the home assert reads back as eventoEspecial.titulo.
     */
    private val notice = """{"id": 7, "url": "https://n.example/7", "title": "Nieve", "preview": "p.jpg", "video": 0}"""

    /** Answers delivered to the listeners, in order; a listener that is not called adds nothing. */
    private val answers = ArrayList<Any?>()

    /**
     * The hub request carries extra arguments as query parameters: the 0 appears as r=0, es as l
     * and the following string as aq in the asserted path.
     */
    private fun hub(body: String?) = ApiServer(body).use { api ->
        val task = HubRepository(context, "313", dir.newFolder(), "1-313", 0, "es", "obvavia", "test", object : HubResultListener {
            override fun onResponse(hit: HubResponse?, statusCode: Int, cache: Boolean) { answers.add(hit) }
        })
        task.execute(); run(task)
        api.path()
    }

    /**
     * Home is requested by number and language only, with no locality, so 18 and es become the
     * last two path segments, /18/es.json.
     */
    private fun home(body: String?) = ApiServer(body).use { api ->
        val task = HomeRepository(context, dir.newFolder(), 18, "es", "test", object : HomeResultListener {
            override fun onResult(homeResponse: HomeResponse?, code: Int, online: Boolean) { answers.add(homeResponse) }
        })
        task.execute(); run(task)
        api.path()
    }

    /**
     * The resort path is built from the bare id 313, while the ski summary path uses the uid
     * 1-313.
     */
    private fun resort(body: String?) = ApiServer(body).use { api ->
        val task = EsquiResortRepository(context, "313", dir.newFolder(), "1-313", "test", object : EsquiResortListener {
            override fun onResponse(hit: EsquiResortResponse?, statusCode: Int, cache: Boolean) { answers.add(hit) }
        })
        task.execute(); run(task)
        api.path()
    }

    private fun skiSummary(body: String?) = ApiServer(body).use { api ->
        val task = EsquiSummaryRepository(context, "313", dir.newFolder(), "1-313", "test", object : EsquiSummaryListener {
            override fun onResponse(summary: EsquiSummaryResponse?, statusCode: Int, cache: Boolean) { answers.add(summary) }
        })
        task.execute(); run(task)
        api.path()
    }

    @Test
    fun hubHomeAndSkiAnswersAreParsed() {
        assertEquals("/app/hub/v4/1-313.json?r=0&l=es&aq=obvavia", hub(envelope(
            """{"avisos": {"count": 1, "id": 313, "provider": 1, "risk": 2}, "noticia": $notice, "air-quality": []}""")))
        assertEquals("/app/home/v4/18/es.json", home(envelope("""{"noticias": [$notice], "evento_especial": $notice}""")))
        assertEquals("/app/ski/resort/v4/313.json", resort(envelope("""{"resort": {"estado": {"abierta": 1}}}""")))
        assertEquals("/app/ski/summary/v4/1-313.json", skiSummary(envelope(
            """{"summary": {"pistas": {"abiertas": 18, "totales": 24}}}""")))

        // Each index holds one helper's answer because every listener fires on a good answer. A
        // listener that stayed silent would shift the later indexes and break these casts.
        assertEquals(2, (answers[0] as HubResponse).data!!.respuesta.avisos!!.risk)
        assertEquals("Nieve", (answers[1] as HomeResponse).data!!.array!!.eventoEspecial!!.titulo)
        assertEquals(1, (answers[2] as EsquiResortResponse).data.esquiResort.resort!!.estado!!.abierta)
        assertEquals(24, (answers[3] as EsquiSummaryResponse).data.respuesta.summary.pistas!!.totales)
    }

    @Test
    fun aFailedRequestReachesOnlyTheSkiListeners() {
        // hub and home give a failed request no answer at all (and home has no cached copy here)
        hub(null)
        home(null)
        resort(null)
        skiSummary(null)
        // Two nulls, from resort and skiSummary in that order. Any call from hub or home, even
        // with null, would make the list longer.
        assertEquals(listOf(null, null), answers)
    }
}
