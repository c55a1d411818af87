/*
 * Loads pages of latest news for the current country and resolved locale, and hands the parsed
 * items to a LoadListener. loadPage chooses one of two delivery paths. Inside an activity the
 * response is observed through the request's LiveData; otherwise it returns through a plain
 * callback. Both paths end in dispatchResponse, routeResponse and parseNews, which builds NewsItem
 * objects from the stored request and caches them by page. The request field is replaced on every
 * load, and reset must be called to pick up a changed country or language.
 */
package app.news

import android.content.Context
import android.util.Pair
import android.util.SparseArray

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.obvavia.datoskit.news.api.NewsResponse
import com.obvavia.datoskit.retrofit.RetrofitTags

import config.CountryConfig
import config.PaisesControlador
import config.PreferenciasStore

import org.json.JSONException

class NewsLoader(private val context: Context, private val isInActivity: Boolean) {

    companion object {
        /**
         * Static entry point the callbacks use to reach routeResponse on the given loader
         * instance.
         */
        private fun dispatchResponse(obj: NewsLoader, tipo: RetrofitTags?, response: NewsResponse, paginaActual: Int?, listener: LoadListener) {
            obj.routeResponse(tipo, response, paginaActual, listener)
        }
    }

    /**
     * Latest request built by either load path; parseNews reads it to build items.
     */
    private var request: NewsRequest? = null
    /**
     * Category of the previous loadPage call; a different category discards cachedPages.
     */
    private var lastCategory = 0
    private var lastPage = 0
    private var lastCount = 0
    private var lastPair: Pair<Long, ArrayList<NewsItem>>? = null
    /**
     * Maps a page number to its expiration time and item list, for the current category only.
     */
    private var cachedPages = SparseArray<Pair<Long, ArrayList<NewsItem>>>()
    private var cachedPagesByCategory = SparseArray<Pair<Long, ArrayList<NewsItem>>>()

    private var country: CountryConfig
    private var language: String

    init {
        val prefs = PreferenciasStore.getInstance(context)
        country = PaisesControlador.getInstance(context).paisActual
        language = resolveLocale(prefs, country)
    }

    fun reset(context: Context) {
        cachedPages = SparseArray()
        cachedPagesByCategory = SparseArray()
        lastCategory = 0
        lastPage = 0
        lastCount = 0
        lastPair = null

        val prefs = PreferenciasStore.getInstance(context)
        // Resolves the locale the same way as at construction.
        country = PaisesControlador.getInstance(context).paisActual
        language = resolveLocale(prefs, country)
    }

    /**
     * Category 0 means no filter, so null is passed. Arguments go positionally into NewsRequest as
     * country id, locale, category and page. For example, country 155, locale es_MX, category 3
     * and page 2 give the path /155/es_MX/c3/p2/.
     */
    fun loadPage(categoryId: Int, page: Int, listener: LoadListener) {
        if (lastCategory != categoryId) {
            lastCategory = categoryId
            cachedPages = SparseArray()
        }

        val countryId = country.countryId
        val locale: String = language

        val tipo = RetrofitTags.NEWS_LAST

        if (categoryId == 0) {
            // The activity path is taken only when the context is an AppCompatActivity and the
            // loader was built with isInActivity true.
            if (context is AppCompatActivity && isInActivity) {
                loadInActivity(context, tipo, countryId, locale, null, page, listener)
            } else {
                loadFromRepository(context, tipo, countryId, locale, null, page, listener)
            }
        } else if (context is AppCompatActivity && isInActivity) {
            loadInActivity(context, tipo, countryId, locale, categoryId, page, listener)
        } else {
            loadFromRepository(context, tipo, countryId, locale, categoryId, page, listener)
        }
    }

    private fun loadFromRepository(
        context: Context,
        requestType: RetrofitTags?,
        itemCount: Int?,
        categoryName: String?,
        categorySearch: Int?,
        page: Int?,
        listener: LoadListener
    ) {
        request = NewsRequest(requestType, itemCount, categoryName, categorySearch, page)

        // A success with a null response is dropped without notifying the listener; errors report
        // with the flag true.
        val responseListener = object : ResponseListener {
            override fun onSuccess(response: NewsResponse?) {
                if (response != null) {
                    dispatchResponse(this@NewsLoader, requestType, response, page, listener)
                }
            }

            override fun onError() {
                listener.onResult(requestType, null, null, true)
            }
        }

        if (request != null) {
            request!!.request(responseListener, context, false)
        }
    }

    private fun loadInActivity(
        activity: AppCompatActivity,
        requestType: RetrofitTags?,
        itemCount: Int?,
        categoryName: String?,
        categorySearch: Int?,
        page: Int?,
        listener: LoadListener
    ) {
        request = NewsRequest(requestType, itemCount, categoryName, categorySearch, page)

        // Results arrive through the view model while the activity is alive
        val observer = Observer<NewsResponse?> { response ->
            if (!activity.isFinishing && response != null) {
                dispatchResponse(this@NewsLoader, requestType, response, page, listener)
            }
        }

        // The observer is registered on the activity's lifecycle before the request starts.
        if (request != null && request!!.viewModel != null) {
            request!!.viewModel.observe(activity, observer)
        }

        if (request != null) {
            // With toViewModel true, successes are posted to the LiveData, so this callback only
            // reports errors.
            request!!.request(ErrorCallback(listener, requestType), activity, true)
        }
    }

    private fun handleNews(requestType: RetrofitTags?, response: NewsResponse, page: Int?, listener: LoadListener) {
        parseNews(requestType, response, page, listener)
    }

    /**
     * Only NEWS_LAST responses are parsed; any other tag yields null lists with the flag false.
     */
    private fun routeResponse(requestType: RetrofitTags?, response: NewsResponse, page: Int?, listener: LoadListener) {
        when (requestType) {
            RetrofitTags.NEWS_LAST -> handleNews(requestType, response, page, listener)
            else -> listener.onResult(requestType, null, null, false)
        }
    }

    /**
     * A response that is not ok, or a JSONException, reports the flag true. An empty or missing
     * news array reports null lists with the flag false.
     */
    private fun parseNews(requestType: RetrofitTags?, response: NewsResponse, page: Int?, listener: LoadListener) {
        try {
            if (!response.isOk()) {
                listener.onResult(requestType, null, null, true)
                return
            }
            val currentPage = page ?: 0
            val data = response.data
            val newsArray = data?.respuesta?.news
            val categories = data?.respuesta?.leyenda

            if (newsArray != null && newsArray.isNotEmpty()) {
                // requestType is not null here because routeResponse only calls this for
                // NEWS_LAST.
                when (requestType!!) {
                    RetrofitTags.NEWS_LAST -> {
                        val newsList = if (request != null) {
                            request!!.buildNewsItems(newsArray, categories, context)
                        } else {
                            arrayListOf()
                        }
                        // A null page is stored under key 0, and a new entry replaces any earlier
                        // one for that page.
                        cachedPages.put(currentPage, Pair(response.getExpiracion(), newsList))
                        listener.onResult(requestType, newsList, categories, false)
                    }
                    else -> {}
                }
            } else {
                listener.onResult(requestType, null, null, false)
            }
        } catch (e: JSONException) {
            listener.onResult(requestType, null, null, true)
        }

    }

    /**
     * pt_BR is kept whole, and a Spanish preference becomes a regional tag for the listed country
     * ids. Anything else is cut to its first two characters, so es_ES with country 196 gives es_CL
     * and fr_FR gives fr.
     */
    private fun resolveLocale(prefs: PreferenciasStore, country: CountryConfig): String {
        return when {
            prefs.language == "pt_BR" -> "pt_BR"
            prefs.language.startsWith("es") -> when {
                country.countryId == 155 -> "es_MX"
                country.countryId == 154 -> "es_UY"
                country.countryId == 73 -> "es_PY"
                country.countryId == 67 -> "es_AR"
                country.countryId == 196 -> "es_CL"
                else -> prefs.language.substring(0, 2)
            }
            else -> prefs.language.substring(0, 2)
        }
    }

    /**
     * Used on the activity path: success is ignored because results arrive through LiveData, and
     * only errors reach the listener.
     */
    class ErrorCallback internal constructor(
        private val loadListener: LoadListener,
        private val tags: RetrofitTags?
    ) : ResponseListener {
        override fun onSuccess(response: NewsResponse?) {
        }

        override fun onError() {
            loadListener.onResult(tags, null, null, true)
        }
    }
}
