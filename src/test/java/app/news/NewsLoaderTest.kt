/*
 * Tests that NewsLoader.loadPage reports a parsed page, and a failed answer, through its
 * LoadListener. load() serves the given body from ApiServer and asks for a page. It then pumps the
 * main looper until the listener fires or ten seconds pass, and returns the answer together with
 * the request path the server saw. A null body drives the failure case.
 */
package app.news

import android.os.Looper
import com.obvavia.datoskit.ApiServer
import com.obvavia.datoskit.ApiServer.Companion.envelope
import com.obvavia.datoskit.news.api.NewsCategory
import com.obvavia.datoskit.retrofit.RetrofitTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsLoaderTest {

    /**
     * Holds the arguments of the one onResult call so the tests can check them after the wait.
     */
    private class Answer(val news: ArrayList<NewsItem>?, val categories: ArrayList<NewsCategory>?, val error: Boolean)

    /**
     * The answer is null if the listener did not fire before the deadline, and the !! in each test
     * turns that into a failure.
     */
    private fun load(body: String?): Pair<Answer?, String?> = ApiServer(body).use { api ->
        var answer: Answer? = null
        NewsLoader(RuntimeEnvironment.getApplication(), false).loadPage(0, 1, object : LoadListener {
            override fun onResult(type: RetrofitTags?, news: ArrayList<NewsItem>?, categories: ArrayList<NewsCategory>?, error: Boolean) {
                answer = Answer(news, categories, error)
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs whatever has been posted to it, including the listener
            // call; the short sleep gives the request thread time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        Pair(answer, api.path())
    }

    @Test
    fun theFirstPageOfTheFrontPageReachesTheListener() {
        val (answer, path) = load(envelope("""{"news": [{"id": 7, "url": "https://n.example/7", "title": "Nieve en la sierra",
            "preview": "https://n.example/7.jpg", "video": 0, "categoria": 1, "autor": {"nombre": "Ana", "img": "a.jpg", "url": "https://n.example/ana"}}],
            "leyenda": [{"id": 1, "nombre": "Actualidad"}]}"""))
        // The path must be the last-news route and end with /p1/.
        assertTrue(path!!.startsWith("/app/search/news/v4/last/") && path.endsWith("/p1/"))
        assertFalse(answer!!.error)
        assertEquals("Nieve en la sierra", answer.news!![0].title)
        assertEquals("Ana", answer.news[0].author.nombre)
        assertEquals("Actualidad", answer.categories!![0].nombre)
    }

    @Test
    fun aFailedAnswerIsReportedAsAnError() {
        // With no body served, the listener must still be called, with error set.
        assertTrue(load(null).first!!.error)
    }
}
