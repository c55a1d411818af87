/*
 * Builds a request path from the zone, period and offset, fetches Vids responses through
 * VidsRepository, and turns a response into a list of VidsItem. fetch passes the repository a
 * RepositoryCallback, which posts a non-null response to liveData or forwards it to the caller's
 * callback, and reports a null response as a failure. extractItems does not depend on fetch and
 * reads only the first entry of the response's video list.
 */
package app.vids

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.vids.api.VidsCallback
import com.obvavia.datoskit.vids.api.VidsRepository
import com.obvavia.datoskit.vids.api.VidsResponse

class VidsViewModel(
    private val vidsRequestType: RetrofitTags,
    private val zoneCode: String?,
    private val period: String?,
    private val offset: Int?
) : ViewModel() {
    private var tagValue = RetrofitTags.VIDS_FORECAST.tag
    private var path = ""
    /**
     * Created lazily on first access, so observers and postValue in RepositoryCallback share one
     * instance.
     */
    val liveData: MutableLiveData<VidsResponse> by lazy { createLiveData() }

    /**
     * Each present value is appended in order. For example, zoneCode "28", period "es" and offset
     * 5 give "28/es/5.json", while all nulls give just ".json".
     */
    init {
        tagValue = vidsRequestType.tag
        zoneCode?.let { path += it }
        period?.let { path += "/$it" }
        offset?.let { path += "/$it" }
        path += ".json"
    }

    private fun createLiveData(): MutableLiveData<VidsResponse> = MutableLiveData()

    fun extractItems(type: RetrofitTags, vidsResponse: VidsResponse): ArrayList<VidsItem> {
        val items = ArrayList<VidsItem>()

        // Select list based on type
        val listado = when (type) {
            // Only the first element of videos is read and later elements are ignored; the
            // trending types read the trending list instead of prediccion.
            RetrofitTags.VIDS_FORECAST -> vidsResponse.data?.respuesta?.videos?.firstOrNull()?.prediccion?.listado
            RetrofitTags.VIDS_TREND_LAST, RetrofitTags.VIDS_TREND_FEAT -> vidsResponse.data?.respuesta?.videos?.firstOrNull()?.trending?.listado
            else -> null
        }

        // The zone and type maps only exist for forecast videos
        val zonas = when (type) {
            RetrofitTags.VIDS_FORECAST -> vidsResponse.data?.respuesta?.videos?.firstOrNull()?.prediccion?.zonas?.zones
            else -> null
        }

        val tipos = when (type) {
            RetrofitTags.VIDS_FORECAST -> vidsResponse.data?.respuesta?.videos?.firstOrNull()?.prediccion?.tipos?.types
            else -> null
        }

        // A null listado, from an unmatched type or missing data, yields an empty list rather than
        // null.
        if (listado != null) {
            for (video in listado) {
                // Safe access to null maps and fields
                val zone = zonas?.get(video.zone) ?: ""
                val value = video.time
                val typeName = tipos?.get(video.type) ?: ""
                
                items.add(
                    VidsItem(
                        zone = zone,
                        value = value,
                        type = typeName,
                        url = video.url ?: "",
                        preview = video.preview ?: "",
                        title = video.title ?: "",
                        description = video.description ?: "",
                        source = video.source ?: "",
                        region = video.url_alt ?: "",
                        tags = video.tags ?: ArrayList<String>(),
                        subtitle = video.category ?: "",
                        id = video.id ?: "",
                        timestamp = video.date ?: 0L,
                        order = video.proveedor
                    )
                )
            }
        }
        return items
    }

    /**
     * Requests the videos. When [shouldUseLiveData] is set a response is published to [liveData]
     * instead of [vidsCallback]; a failure is always reported to [vidsCallback].
     */
    fun fetch(vidsCallback: VidsCallback, context: Context, shouldUseLiveData: Boolean) {
        // Turns "8.8.2_pro" into "8.8.2/pro", so the header reads like "Android
        // 34;751/8.8.2/pro/valdevio.tiempo(adoff)" on SDK 34.
        val version = "8.8.2_pro".replace("_", "/")
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/$version/valdevio.tiempo(adoff)"

        VidsRepository(context, vidsRequestType, path, userAgent, RepositoryCallback(shouldUseLiveData, this, vidsCallback)).execute()
    }

    class RepositoryCallback(
        private val useLiveData: Boolean,
        private val viewModel: VidsViewModel,
        private val callback: VidsCallback
    ) : VidsCallback {
        override fun onResponse(vidsResponse: VidsResponse?) {
            if (vidsResponse != null) {
                if (useLiveData) {
                    // postValue hands the value to the main thread, so this is safe to call from a
                    // background thread; if several values are posted before dispatch, observers
                    // see only the last.
                    viewModel.liveData.postValue(vidsResponse)
                } else {
                    callback.onResponse(vidsResponse)
                }
            } else {
                // A null response is reported through the callback even when useLiveData is set.
                callback.onFailure()
            }
        }
    }
}
