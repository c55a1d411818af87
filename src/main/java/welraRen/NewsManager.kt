/*
 * Lazily created singleton that answers each added listener with its own fresh news load through
 * NewsLoader. It reduces the loaded page to distinct named writers and posts the outcome to the
 * main thread. Listeners are not stored, so each addListener call produces exactly one answer, and
 * a second call loads again.
 */
package welraRen

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.news.LoadListener
import app.news.NewsLoader
import app.news.NewsItem
import com.obvavia.datoskit.news.api.NewsCategory
import com.obvavia.datoskit.retrofit.RetrofitTags

/**
 * The news team for the older screens: the writers of the latest news of the current country,
 * each once, in the order their news come. A listener hears it on the main thread once it is
 * added and the news have loaded.
 */
class NewsManager private constructor(private val context: Context) {

    private val main = Handler(Looper.getMainLooper())

    fun addListener(listener: NewsListener) {
        NewsLoader(context, false).loadPage(0, 1, object : LoadListener {
            override fun onResult(type: RetrofitTags?, news: ArrayList<NewsItem>?, categories: ArrayList<NewsCategory>?, error: Boolean) {
                val redactores = ArrayList<RedactorRObject>()
                news?.forEach { item ->
                    if (item.author.nombre.isNotEmpty() && redactores.none { it.nombre == item.author.nombre }) {
                        redactores.add(item.author)
                    }
                }
                // On error the listener gets null even if some news arrived. Posting through main
                // keeps the callback on the main thread whichever thread the loader answered on.
                main.post { listener.onNewsLoaded(if (error) null else redactores, error) }
            }
        })
    }

    companion object {
        private var instance: NewsManager? = null

        @JvmStatic
        fun getInstance(context: Context): NewsManager {
            // Only the application context is kept, so the instance does not hold on to the
            // Activity that first asked for it.
            if (instance == null) {
                instance = NewsManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
