package search

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.Firebase
import com.google.gson.Gson
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.srch.api.SrchCallback
import com.obvavia.datoskit.srch.api.SrchRepository
import com.obvavia.datoskit.srch.api.SrchResponse
import com.obvavia.datoskit.srch.model.SrchHit
import com.google.firebase.crashlytics.crashlytics
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.MeteoID
import org.json.JSONObject

/**
 * checkId is appended only for the two check types and ignored for all others.
 */
internal class SearchViewModel(
    private val requestType: RetrofitTags,
    private val countryId: String?,
    private val token: String?,
    private val query: String?,
    private val extra: String?,
    private val checkId: String?
) : ViewModel() {
    val results: MutableLiveData<SrchResponse> by lazy { createResultsHolder() }
    private var path: String
    private var tag: String

    init {
        tag = RetrofitTags.SRCH_V1_TXT.tag
        path = ""
        this.tag = requestType.tag
        // Non-null parts are joined in this order, each with a leading slash. Country "18", token
        // "es" and query "madrid" give "/18/es/madrid". Null parts are skipped, not left empty.
        countryId?.let { path += "/$it" }
        token?.let { path += "/$it" }
        query?.let { path += "/$it" }
        extra?.let { path += "/$it" }
        // A text search without a query still ends with a slash, e.g. "/18/es/".
        if (requestType === RetrofitTags.SRCH_V1_TXT && query == null) {
            path += "/"
        }
        if ((requestType === RetrofitTags.SRCH_V1_CHECKTXT || requestType === RetrofitTags.SRCH_V1_CHECKGPS) && checkId != null) {
            path += "/$checkId"
        }
    }

    fun search(callback: SearchListener, context: Context, postToResults: Boolean) {
        val str = Build.VERSION.SDK_INT.toString()
        // User agent sent with the search request
        val userAgent: String =
            "Android " + str + ";" + "751/" + "8.8.2_pro".replace(
                "_",
                "/"
            ) + "/" + "valdevio.tiempo(adoff)"
        SrchRepository(
            context,
            requestType,
            path,
            userAgent.toString(),
            SearchResultAdapter(postToResults, this, callback)
        ).execute()
    }

    class SearchResultAdapter internal constructor(
        private val postToResults: Boolean,
        private val viewModel: SearchViewModel,
        private val callback: SearchListener
    ) : SrchCallback {
        /**
         * A null response always goes to onError, whatever postToResults is.
         */
        override fun onResponse(response: SrchResponse?) {
            response?.let {
                if (postToResults) {
                    viewModel.results.postValue(it)
                } else {
                    callback.onResponse(it)
                }
            } ?: run {
                callback.onError()
            }
        }
    }

    private fun createResultsHolder(): MutableLiveData<SrchResponse> {
        return MutableLiveData()
    }

    fun buildResults(context: Context, srchResponse: SrchResponse): MutableLiveData<ArrayList<Localidad>?> {
        // Stores the session as the catalog filter even when no hits survive; later check searches
        // send it.
        CatalogoLocalidades.getInstance(context).filter = srchResponse.search?.session
        return MutableLiveData(
            srchResponse.search?.resultados?.let {
                val list = ArrayList<SrchHit>()
                for (next in it) {
                    // Only hits with a non-empty uid and type 1 are kept.
                    if (next.uid.isNotEmpty() && next.type == 1) {
                        list.add(next)
                    }
                }
                return@let list
            }?.let { toLocalities(context, it) })
    }

    private fun toLocalities(context: Context, list: ArrayList<SrchHit>): ArrayList<Localidad> {
        val localities = ArrayList<Localidad>()
        try {
            // Accepts uids like "123-45" or "123-45-abc": two positive numbers without leading
            // zeros, then an optional word suffix.
            val patron = "^([1-9]\\d*)-([1-9]\\d*)(?:-(\\w*))?$"
            val expr = Regex(patron)
            for (hit in list) {
                if (expr.matches(hit.uid)) {
                    val meteoID = MeteoID(hit.uid)
                    val timezone = hit.spec.details.timezone
                    val nombreLocalidad = hit.name
                    val adicionallocalidad = hit.description
                    val tipoLocalidad = hit.spec.details.type
                    val latLocalidad = hit.spec.coordenadas?.lat
                    val lonLocalidad = hit.spec.coordenadas?.lon
                    val urlLocalidad = hit.url

                    // Without ads, an empty JSON object is passed rather than null.
                    val publicityFields = hit.spec.publicidad?.let { JSONObject(Gson().toJson(it.publicidad)) } ?: JSONObject()

                    val partido= hit.spec.alt?.prepositivo
                    val comunidad= hit.spec.alt?.genitivo
                    val forecastSL= hit.spec.forecastSL
                    val zmfsl = hit.spec.zmfsl
                    val localidad: Localidad
                    // Missing coordinates become 0.0; a missing type or alt name becomes an empty
                    // string.
                    localidad = Localidad(
                        meteoID,
                        nombreLocalidad,
                        adicionallocalidad,
                        timezone,
                        tipoLocalidad ?: "",
                        latLocalidad ?: 0.0,
                        lonLocalidad ?: 0.0,
                        urlLocalidad,
                        publicityFields,
                        partido ?: "",
                        comunidad ?: "",
                        forecastSL,
                        zmfsl,
                    )
                    // Equal localities are kept once, in first-seen order.
                    if (!localities.contains(localidad)) {
                        localities.add(localidad)
                    }
                }
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
        return localities
    }
}
