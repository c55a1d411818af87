/*
 * Runs the news and video repositories, which take no folder, against ApiServer. Each helper
 * returns the parsed answer and the requested path as a Pair. The callback captures the answer in
 * a local var, which is read only after run has finished the task, so a callback that never fires
 * leaves it null. The tests cover nested field parsing and two ways of getting null: an HTTP 500,
 * and an envelope whose ok is false.
 */
package com.obvavia.datoskit

import com.obvavia.datoskit.ApiServer.Companion.envelope
import com.obvavia.datoskit.ApiServer.Companion.run
import com.obvavia.datoskit.news.api.NewsCallback
import com.obvavia.datoskit.news.api.NewsRepository
import com.obvavia.datoskit.news.api.NewsResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.vids.api.VidsCallback
import com.obvavia.datoskit.vids.api.VidsRepository
import com.obvavia.datoskit.vids.api.VidsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsVideosRepositoriesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun news(body: String?): Pair<NewsResponse?, String?> = ApiServer(body).use { api ->
        var answer: NewsResponse? = null
        // The path argument is appended right after the last segment of the news endpoint, which
        // gives /search/news/v4/last/18/es/p1/.
        val task = NewsRepository(context, RetrofitTags.NEWS_LAST, "/18/es/p1/", "test", object : NewsCallback {
            override fun onResponse(response: NewsResponse?) { answer = response }
        })
        task.execute(); run(task)
        Pair(answer, api.path())
    }

    private fun videos(body: String?): Pair<VidsResponse?, String?> = ApiServer(body).use { api ->
        var answer: VidsResponse? = null
        // VidsCallback is created from a lambda, so its single method receives the response as it.
        val task = VidsRepository(context, RetrofitTags.VIDS_FORECAST, "18/es.json", "test", VidsCallback { answer = it })
        task.execute(); run(task)
        Pair(answer, api.path())
    }

    @Test
    fun newsAndVideosAreParsed() {
        val (news, newsPath) = news(envelope("""{"news": [{"id": 7, "url": "https://n.example/7", "title": "Nieve", "preview": "p.jpg",
            "video": 0, "autor": {"nombre": "Ana", "img": "a.jpg", "url": "https://n.example/ana"}}], "leyenda": [{"id": 1, "nombre": "Actualidad"}]}"""))
        assertEquals("/app/search/news/v4/last/18/es/p1/", newsPath)
        assertEquals("Ana", news!!.data.respuesta.news[0].autor!!.nombre)
        assertEquals("Actualidad", news.data.respuesta.leyenda!![0].nombre)

        val (vids, vidsPath) = videos(envelope("""{"videos": [{"tipo": ["forecast"], "prediccion": {"listado": [],
            "zonas": {"1": "España"}, "tipos": {"1": "Previsión"}}}]}"""))
        assertEquals("/app/videos/v4/forecast/18/es.json", vidsPath)
        val list = vids!!.data.respuesta.videos[0].prediccion!!
        // zonas and tipos are read back as maps keyed by the served string keys.
        assertEquals("España", list.zonas!!.zones["1"])
        assertEquals("Previsión", list.tipos!!.types["1"])
    }

    @Test
    fun aFailedOrNotOkAnswerGivesNull() {
        assertNull(news(null).first)
        // A well-formed envelope with ok false still gives null, so the answer depends on that
        // flag and not only on the HTTP status.
        assertNull(news(envelope("""{"news": []}""", ok = false)).first)
        assertNull(videos(null).first)
    }
}
