/*
 * Loads a locality's full forecast, either through PredRepository or from what CacheReader has
 * stored under the locality id. Fields taken from the constructor's locality feed fetchPrediction.
 * The nested PredCallback sends a non-null response to the lazily created LiveData or to the
 * caller's listener. Before that, it refreshes the wear sync when the locality heads the ordered
 * catalog.
 */
package prediccion

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.CacheReader
import com.obvavia.datoskit.pred.api.PredRepository
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import localidad.CatalogoLocalidades
import localidad.Locality
import app.wear.WearSyncManager
import java.io.File

class PredViewModel(private val directory: File, private val localidad: Locality, private val predRequestType: RetrofitTags): ViewModel() {
    private var predTag = RetrofitTags.PRED_V4.tag
    private var localidadId = "313"
    private var locationSlug = "1-313"
    private var url = ""

    /**
     * Runs after the property initializers, so the defaults above are always overwritten.
     */
    init {
        predTag = predRequestType.tag
        localidadId = localidad.meteoID.id
        locationSlug = localidad.meteoID.uid
        url = "https://services.weather.example/app/$predTag/$locationSlug.json"

    }

    fun getLocalidadId(): String {
        return localidadId
    }

    /**
     * Renamed on the JVM so the getter does not clash with getLiveData(); it is created on first
     * access and then shared.
     */
    @get:JvmName("liveDataHolder") private val liveData: MutableLiveData<PredResponse> by lazy {
        createLiveData()
    }

    fun getLiveData(): MutableLiveData<PredResponse> {
        return liveData
    }

    /**
     * Each call reads the cache again and returns a new LiveData, which holds null when nothing is
     * stored for this id.
     */
    fun getCachedLiveData(): MutableLiveData<PredResponse?> {
        val pred = CacheReader(directory).readPred(localidadId)
        return MutableLiveData(pred)
    }

    fun fetchPrediction(predCallback: ForecastListener, context: Context, updateLiveData: Boolean) {
        val versionPath = "8.8.2_pro".replace("_", "/")
        // On SDK 34 this gives "Android 34;751/8.8.2/pro/valdevio.tiempo(adoff)".
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/$versionPath/valdevio.tiempo(adoff)"
        PredRepository(context, predRequestType, localidadId, locationSlug, directory, userAgent, PredCallback(context, this, updateLiveData, predCallback)).execute()
    }

    private fun createLiveData(): MutableLiveData<PredResponse> {
        return MutableLiveData()
    }

    class PredCallback(private val context: Context, private val viewModel: PredViewModel, private val updateLiveData: Boolean, private val predCallback: ForecastListener):
        com.obvavia.datoskit.pred.api.PredCallback {

        /**
         * With updateLiveData set, a success reaches only the LiveData. A null response always
         * reaches onForecastFailed with the code.
         */
        override fun onResponse(response: PredResponse?, code: Int, fromCache: Boolean) {
            if(response != null) {
                // Any exception from the catalog lookup or the wear refresh is caught here, so the
                // response is still delivered below.
                try {
                    // The count check keeps [0] from indexing an empty catalog.
                    val isActualLoc = CatalogoLocalidades.getInstance(context).count > 0 && CatalogoLocalidades.getInstance(context).getLocalidadesOrdered()[0].meteoID == viewModel.localidad.meteoID
                    if (isActualLoc) {
                        WearSyncManager().refresh(context)
                    }
                } catch (e:Exception) {

                }

                if (updateLiveData) {
                    viewModel.getLiveData().postValue(response)
                } else {
                    predCallback.onForecastLoaded(response, code)
                }
            } else {
                predCallback.onForecastFailed(code)
            }
        }

    }

}
