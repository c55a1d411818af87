/*
 * Builds the request path for one news call, runs it through NewsRepository with a user agent
 * string, and maps the returned notices to NewsItem objects. The path is fixed in init from
 * whichever parts are non-null, so each object serves a single call. ResponseCallback routes a
 * result either to the lazily created LiveData or to a listener. A null response always goes to
 * the listener's onError.
 */
package app.news

import android.content.Context
import android.os.Build
import android.util.SparseArray

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvavia.datoskit.home.model.HomeAutor
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.news.api.NewsCallback
import com.obvavia.datoskit.news.api.NewsCategory
import com.obvavia.datoskit.news.api.NewsRepository
import com.obvavia.datoskit.news.api.NewsResponse
import com.obvavia.datoskit.retrofit.RetrofitTags

import welraRen.RedactorRObject

class NewsRequest(
    private val requestType: RetrofitTags?,
    private val categoryId: Int?,
    private val categoryName: String?,
    private val itemCount: Int?,
    private val page: Int?
) : ViewModel() {
    private var tag: String? = RetrofitTags.NEWS_LAST.tag
    private var path: String? = ""

    /**
     * Posting to the LiveData serves the activity path, while the listener path calls onSuccess
     * directly.
     */
    class ResponseCallback internal constructor(private val toViewModel: Boolean, private val request: NewsRequest, private val callback: ResponseListener) : NewsCallback {
        override fun onResponse(response: NewsResponse?) {
            if (response != null) {
                if (toViewModel) {
                    request.viewModel.postValue(response)
                } else {
                    callback.onSuccess(response)
                }
            } else {
                callback.onError()
            }
        }
    }

    /**
     * Keyed by news id; only the first item seen for an id is kept.
     */
    private var cachedNews: SparseArray<NewsItem> = SparseArray()

    private fun toRedactor(autor: HomeAutor): RedactorRObject {
        val img = autor.img
        val nombre = autor.nombre ?: ""
        val url = autor.url
        return RedactorRObject(nombre, img, url)
    }

    /**
     * Missing values get defaults: id 0, an empty summary and an author with empty fields. The
     * category is matched by name against the legend; with no match it gets id 1 and the
     * categoria_horaria string as its name. The utm suffix is appended to the url when present,
     * and rank takes the video field.
     */
    fun buildNewsItems(res: ArrayList<HubNotices>, contextoActual: ArrayList<NewsCategory>?, context: Context): ArrayList<NewsItem> {
        val lista = ArrayList<NewsItem>()
        val total = res.size

        for (i in 0..<total) {
            val resNew = res[i]

            val idNoticia = resNew.id ?: 0

            val catNoticia = resNew.categoria

            val contextNew = contextoActual?.find { it.nombre == catNoticia }

            val idCategoria = contextNew?.id ?: 1
            val nombreCategoria = contextNew?.nombre ?: context.resources.getString(R.string.categoria_horaria)

            val video = resNew.video

            val url = if (resNew.utm != null) {
                "${resNew.url}${resNew.utm}"
            } else {
                resNew.url
            }

            val foto = resNew.img
            val titulo = resNew.titulo
            val entradilla = resNew.entradilla ?: ""

            val autor = resNew.autor?.let { toRedactor(it) } ?: RedactorRObject("", "", "")

            val rObject = NewsItem(
                newsId = idNoticia,
                categoryId = idCategoria,
                categoryName = nombreCategoria,
                url = url,
                photo = foto,
                title = titulo,
                summary = entradilla,
                author = autor,
                rank = video
            )

            if (cachedNews.indexOfKey(idNoticia) < 0) {
                cachedNews.put(idNoticia, rObject)
            }

            lista.add(rObject)
        }

        return lista
    }

    /**
     * Created on the first access of viewModel; the same instance is returned afterwards.
     */
    private val lazyViewModel: Lazy<MutableLiveData<NewsResponse>> = lazy { createViewModel() }

    val viewModel: MutableLiveData<NewsResponse>
        get() = lazyViewModel.value

    /**
     * Runs after tag and path are initialized, so path starts empty and each segment adds a
     * leading slash. For example, 155, es_MX, item count 3 and page 2 give /155/es_MX/c3/p2/, and
     * all nulls give /. A null requestType throws here.
     */
    init {
        // Request path is built from the parts that were given
        var path = this.path
        tag = this.requestType!!.tag

        if (categoryId != null) {
            path += "/$categoryId"
        }
        if (categoryName != null) {
            path += "/$categoryName"
        }
        // The c segment is added only for NEWS_LAST requests.
        if (itemCount != null && this.requestType == RetrofitTags.NEWS_LAST) {
            path += "/c$itemCount"
        }
        if (page != null) {
            path += "/p$page"
        }

        path += "/"

        this.path = path
    }

    /**
     * Each call starts a new NewsRepository run; toViewModel decides where a successful response
     * goes.
     */
    fun request(newsCallback: ResponseListener, context: Context, toViewModel: Boolean) {
        val versionRepository = 751
        // Gives 8.8.2/pro; with SDK 34 the agent reads Android
        // 34;751/8.8.2/pro/valdevio.tiempo(adoff).
        val version = "8.8.2_pro".replace("_", "/")
        val pp = "valdevio.tiempo(adoff)"
        val userAgentObvavia = "Android " + Build.VERSION.SDK_INT + ";" + versionRepository + "/" + version + "/" + pp

        val repository = NewsRepository(context, requestType!!, this.path ?: "", userAgentObvavia, ResponseCallback(toViewModel, this, newsCallback))
        repository.execute()
    }

    companion object {
        private fun createViewModel(): MutableLiveData<NewsResponse> {
            return MutableLiveData()
        }
    }
}
