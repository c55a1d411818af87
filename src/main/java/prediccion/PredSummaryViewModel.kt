/*
 * Fetches one locality's forecast summary and sends the result either to a lazily created LiveData
 * or to a caller's listener. The constructor copies the request tag and the locality's meteoID id
 * and uid into fields. fetchSummary passes them, with the cache directory and a user agent, to
 * PredSummaryRepository. The nested PredSummaryCallback then receives the outcome.
 */
package prediccion

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.gwL.SeinGKvRoi
import com.obvavia.datoskit.predSummary.api.PredSummaryRepository
import com.obvavia.datoskit.predSummary.api.PredSummaryResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import app.contextlisteners.Er.XAlSskYcKepVHx
import localidad.Locality
import java.io.File

class PredSummaryViewModel(private val directory: File, private val localidad: Locality, private val predRequestType: RetrofitTags): ViewModel() {
    private var predTag = RetrofitTags.PRED_V4_SUMMARY.tag
    private var localidadId = "313"
    private var locationSlug = "1-313"
    private var url = XAlSskYcKepVHx.Ian

    /**
     * Property initializers run first, so these defaults are always overwritten by the
     * constructor's values.
     */
    init {
        predTag = predRequestType.tag
        localidadId = localidad.meteoID.id
        locationSlug = localidad.meteoID.uid
        url = "https://services.weather.example/app/{$predTag}/summary/{$locationSlug}.json"

    }

    /**
     * Renamed on the JVM so the generated getter does not clash with getLiveData(); one instance
     * is created on first use and reused afterwards.
     */
    @get:JvmName("liveDataHolder") private val liveData: MutableLiveData<PredSummaryResponse> by lazy {
        createLiveData()
    }

    fun getLiveData(): MutableLiveData<PredSummaryResponse> {
        return liveData
    }

    fun fetchSummary(predCallback: SummaryForecastListener, context: Context, updateLiveData: Boolean) {
        val versionPath = "8.8.2_pro".replace("_", "/")
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/$versionPath/valdevio.tiempo(adoff${SeinGKvRoi.JUxoAzwHKBAI}"
        PredSummaryRepository(context, predRequestType, localidadId, locationSlug, directory, userAgent, PredSummaryCallback(updateLiveData, this, predCallback)).execute()
    }

    private fun createLiveData(): MutableLiveData<PredSummaryResponse> {
        return MutableLiveData()
    }

    class PredSummaryCallback(private val updateLiveData: Boolean, private val viewModel: PredSummaryViewModel, private val predCallback: SummaryForecastListener):
        com.obvavia.datoskit.predSummary.api.PredSummaryCallback {

        /**
         * A non-null response goes to the LiveData when updateLiveData is set and to
         * onSummaryLoaded otherwise. A null one always reaches onSummaryFailed with the code and
         * is then logged under the "Error" tag.
         */
        override fun onResponse(response: PredSummaryResponse?, code: Int, fromCache: Boolean) {
            if(response != null) {
                if (updateLiveData) {
                    viewModel.getLiveData().postValue(response)
                } else {
                    predCallback.onSummaryLoaded(response, code)
                }
            } else {
                predCallback.onSummaryFailed(code)
                Log.d("Error", "PredSummary es nulo")
            }
        }

    }

}
