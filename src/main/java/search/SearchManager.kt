/*
 * Builds location search requests and routes their results to CallbackManager. Each public search
 * method picks the country id, language token and query segments for one request type. When the
 * context is an AppCompatActivity, the result comes back through the view model's LiveData,
 * observed with the activity as lifecycle owner; otherwise it comes back through a listener
 * callback. Both paths store the new SearchViewModel in currentRequest, which handleSearchResults
 * then calls to turn the response into Localidad objects. Responses pass through routeResponse,
 * where only five request types get their hits converted and every other type is reported with a
 * null list and no error flag.
 */
package search

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.srch.api.SrchResponse
import config.PaisesControlador
import config.PreferenciasStore
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.MeteoID

class SearchManager(private val callbackManager: CallbackManager, contexto: Context) {

    /**
     * Read once in init from the current country, so it keeps the value it had when this manager
     * was built.
     */
    private val countryId: String
    private val context: Context = contexto
    /**
     * Most recently started request; handleSearchResults converts every response through it,
     * whichever request that response came from.
     */
    private var currentRequest: SearchViewModel? = null
    /**
     * Filled from the stored language preference in init and sent as the language path segment;
     * because it is public, callers may replace it before searching.
     */
    var token: String = ""

    init {
        val prefs = PreferenciasStore.getInstance(contexto)
        this.countryId =
            PaisesControlador.getInstance(contexto).paisActual
                .countryId.toString()
        this.token = prefs.getLanguage()
    }

    /**
     * Sends no language segment; the uid is the query and the catalog's current filter becomes the
     * checkId, which SearchViewModel appends only for the two check types. routeResponse reports
     * check responses as notifyResults(type, null, false) without converting hits.
     */
    fun searchCheckGps(contexto: Context, uid: String) {
        val country = countryId
        val uid_ = uid.toString()
        val filter =
            CatalogoLocalidades.getInstance(contexto).filter
        if (contexto is AppCompatActivity) {
            requestSearchFromActivity(
                contexto,
                RetrofitTags.SRCH_V1_CHECKGPS,
                country,
                null,
                uid_,
                null,
                filter
            )
        } else {
            requestSearch(
                contexto,
                RetrofitTags.SRCH_V1_CHECKGPS,
                country,
                null,
                uid_,
                null,
                filter
            )
        }
    }

    /**
     * Same flow as searchCheckGps but tagged SRCH_V1_CHECKTXT, so the same filter is appended as
     * checkId.
     */
    fun searchCheckTxt(contexto: Context, uid: String) {
        val country = countryId
        val uid_ = uid.toString()
        val filter =
            CatalogoLocalidades.getInstance(contexto).filter
        if (contexto is AppCompatActivity) {
            requestSearchFromActivity(
                contexto,
                RetrofitTags.SRCH_V1_CHECKTXT,
                country,
                null,
                uid_,
                null,
                filter
            )
        } else {
            requestSearch(
                contexto,
                RetrofitTags.SRCH_V1_CHECKTXT,
                country,
                null,
                uid_,
                null,
                filter
            )
        }
    }

    /**
     * Uses the country number given by the caller rather than the stored countryId, with the code
     * as the only query segment.
     */
    fun searchCode(contexto: Context, code: String, country: Int) {
        val id = country.toString()
        if (contexto is AppCompatActivity) {
            requestSearchFromActivity(
                contexto,
                RetrofitTags.SRCH_V1_CODE,
                id,
                token,
                code,
                null,
                null
            )
        } else {
            requestSearch(
                contexto,
                RetrofitTags.SRCH_V1_CODE,
                id,
                token,
                code,
                null,
                null
            )
        }
    }

    /**
     * The formatted latitude and longitude become the query and extra segments, so the path ends
     * in country, language, latitude, longitude.
     */
    fun searchGps(contexto: Context, latitude: Double, longitude: Double) {
        val country = countryId
        val language = token
        val formatLatitude = CoordinateFormatter().formatLatitude(latitude)
        val formatLongitude = CoordinateFormatter().formatLongitude(longitude)
        if (contexto is AppCompatActivity) {
            requestSearchFromActivity(
                contexto,
                RetrofitTags.SRCH_V1_GPS,
                country,
                language,
                formatLatitude,
                formatLongitude,
                null
            )
        } else {
            requestSearch(
                contexto,
                RetrofitTags.SRCH_V1_GPS,
                country,
                language,
                formatLatitude,
                formatLongitude,
                null
            )
        }
    }

    fun searchId(contexto: Context, uid: String) {
        val country = countryId
        val language = token
        val uid_ = uid.toString()
        if (contexto is AppCompatActivity) {
            requestSearchFromActivity(
                contexto,
                RetrofitTags.SRCH_V1_ID,
                country,
                language,
                uid_,
                null,
                null
            )
        } else {
            requestSearch(
                contexto,
                RetrofitTags.SRCH_V1_ID,
                country,
                language,
                uid_,
                null,
                null
            )
        }
    }

    /**
     * Searches by the uid carried in the MeteoID, exactly as searchId does.
     */
    fun searchByMeteoId(contexto: Context, meteoID: MeteoID) {
        searchId(contexto, meteoID.uid)
    }

    /**
     * Builds the same four segments as searchGps; only the SRCH_V1_START tag differs.
     */
    fun searchStart(contexto: Context, latitude: Double, longitude: Double) {
        val country = countryId
        val language = token
        val formatLatitude = CoordinateFormatter().formatLatitude(latitude)
        val formatLongitude = CoordinateFormatter().formatLongitude(longitude)
        if (contexto is AppCompatActivity) {
            requestSearchFromActivity(
                contexto,
                RetrofitTags.SRCH_V1_START,
                country,
                language,
                formatLatitude,
                formatLongitude,
                null
            )
        } else {
            requestSearch(
                contexto,
                RetrofitTags.SRCH_V1_START,
                country,
                language,
                formatLatitude,
                formatLongitude,
                null
            )
        }
    }

    /**
     * With no query, SearchViewModel appends a trailing slash for this type; for example country
     * "34" and token "es" give the path "/34/es/".
     */
    fun searchTxt(contexto: Context) {
        val country= countryId
        if (contexto is AppCompatActivity) {
            requestSearchFromActivity(
                contexto,
                RetrofitTags.SRCH_V1_TXT,
                country,
                token,
                null,
                null,
                null
            )
        } else {
            requestSearch(
                contexto,
                RetrofitTags.SRCH_V1_TXT,
                country,
                token,
                null,
                null,
                null
            )
        }
    }

    /**
     * Listener path: postToResults is false, so the adapter calls onResponse directly and never
     * touches the LiveData. The adapter routes a null response to onError, so only non-null
     * responses reach routeResponse.
     */
    private fun requestSearch(
        contexto: Context,
        type: RetrofitTags,
        country: String?,
        language: String?,
        query: String?,
        extraQuery: String?,
        extra: String? = null
    ) {
        val viewModel = SearchViewModel(type, country, language, query, extraQuery, extra)
        currentRequest = viewModel
        viewModel.search(object : SearchListener {
            override fun onResponse(response: SrchResponse?) {
                    response?.let { routeResponse(type, it) }
            }

            override fun onError() {
                // A failed request is reported as a null list with the error flag set.
                callbackManager.notifyResults(type, null, true)
            }
        }, contexto, false)
    }

    /**
     * LiveData path: each call makes a new view model and registers a new observer on that model's
     * own results. With postToResults set to true, the adapter posts to LiveData, which is why
     * onResponse is left empty.
     */
    private fun requestSearchFromActivity(
        contexto: AppCompatActivity,
        type: RetrofitTags,
        country: String?,
        language: String?,
        query: String?,
        extraQuery: String?,
        extra: String? = null
    ) {
        val viewModel = SearchViewModel(type, country, language, query, extraQuery, extra)
        currentRequest = viewModel
        val observer =
            Observer<SrchResponse?> { srchResponse ->
                deliverIfActive(contexto, type, srchResponse)
            }
        // Because LiveData only dispatches to active lifecycle owners, a response that arrives
        // while the activity is in the background is held until it becomes active again.
        viewModel.results.observe(contexto, observer)
        viewModel.search(object : SearchListener {
            override fun onResponse(response: SrchResponse?) {
            }

            override fun onError() {
                callbackManager.notifyResults(type, null, true)
            }
        }, contexto, true)
    }

    /**
     * A response that arrives while the activity is finishing is dropped, and no callback is made.
     */
    private fun deliverIfActive(contexto: AppCompatActivity, type: RetrofitTags, response: SrchResponse?) {
        if (contexto.isFinishing) return
        response?.let { routeResponse(type, it) }
    }

    /**
     * A response with ok false counts as an error. An ok response whose conversion yields null or
     * no localities is reported as null without the error flag, so callers can tell "nothing
     * found" apart from "failed".
     */
    private fun handleSearchResults(type: RetrofitTags, response: SrchResponse) {
        if (response.ok) {
            val list = ArrayList<Localidad>()
            // buildResults also replaces the catalog filter with the response's session, and the
            // later check searches send that filter.
            val value = currentRequest?.buildResults(
                context,
                response
            )?.value
            if (value != null) {
                list.addAll(value)
            }
            if (list.isEmpty()) {
                callbackManager.notifyResults(type, null, false)
                return
            } else {
                callbackManager.notifyResults(type, list, false)
                return
            }
        } else {
            callbackManager.notifyResults(type, null, true)
        }
    }

    /**
     * Only text, id, start, GPS and code searches carry hits worth converting; the check types,
     * and any other tag, report null with no error.
     */
    private fun routeResponse(type: RetrofitTags, response: SrchResponse) {
        when (type) {
            RetrofitTags.SRCH_V1_TXT,
            RetrofitTags.SRCH_V1_ID,
            RetrofitTags.SRCH_V1_START,
            RetrofitTags.SRCH_V1_GPS,
            RetrofitTags.SRCH_V1_CODE -> {
                handleSearchResults(type, response)
            }

            else -> {
                callbackManager.notifyResults(type, null, false)
            }
        }
    }

    /**
     * Lowercases and URL-encodes both texts as UTF-8 before they become path segments; for example
     * "San José" becomes "san+jos%C3%A9". The second text, if present, goes into the extra-query
     * segment.
     */
    fun searchEncodedText(contexto: Context, texto: String, secondText: String?) {
        try {
            val country = countryId
            var query = URLEncoder.encode(texto.lowercase(), "UTF-8")
            var extra = secondText?.lowercase()?.let { URLEncoder.encode(it, "UTF-8") }

            if (contexto is AppCompatActivity) {
                requestSearchFromActivity(
                    contexto,
                    RetrofitTags.SRCH_V1_TXT,
                    country,
                    token,
                    query,
                    extra
                )
            } else {
                requestSearch(contexto, RetrofitTags.SRCH_V1_TXT, country, token, query, extra)
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

}
