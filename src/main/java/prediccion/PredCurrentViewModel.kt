/*
 * Holds one locality's current-conditions forecast for a screen and decides whether its cached
 * copy is still fresh enough. The constructor copies the request tag and the locality's meteoID id
 * and uid into fields. fetch passes those, the cache directory and a built user agent to
 * PredCurrentRepository, and the result comes back through the nested PredCurrentCallback. That
 * callback either posts the response to the lazily created LiveData or hands it to the caller's
 * listener, and it refreshes the wear sync when the locality is first in the ordered catalog.
 */
package prediccion

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.CacheReader
import com.android.volley.gwL.SeinGKvRoi
import com.obvavia.datoskit.predCurrent.api.PredCurrentRepository
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import localidad.CatalogoLocalidades
import localidad.Locality
import app.wear.WearSyncManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PredCurrentViewModel(private val directory: File, private val localidad: Locality, private val predRequestType: RetrofitTags): ViewModel() {
    private var predTag = RetrofitTags.PRED_V4_CURRENT.tag
    private var localidadId = "313"
    private var locationSlug = SeinGKvRoi.GDqXAPBTVvRumD
    private var url = ""

    /**
     * Property initializers run before this block, so their defaults are always replaced by the
     * constructor's locality and tag.
     */
    init {
        predTag = predRequestType.tag
        localidadId = localidad.meteoID.id
        locationSlug = localidad.meteoID.uid
        url = "https://services.weather.example/app/$predTag/$locationSlug.json"

    }

    // -1 disables the cache, 0 accepts any cached response, otherwise the cached one must be younger than the given minutes
    fun isCacheExpired(minutes: Int): Boolean {
        // Only -1 returns false here, before the cache is read at all.
        if(!isValidMinutes(minutes)) return false
        // Zero counts as expired without looking at the cache.
        if(minutes == 0) return true
        // With no cached entry for this id, the let block is skipped and the method reports
        // expired.
        CacheReader(directory).readPredCurrent(localidadId)?.let {
            // A past expiry gives a negative difference, and convert truncates, so 59,999
            // ms is 0 minutes. With minutes = 60 and expiry 90 minutes away, 90 >= 60 returns
            // false.
            val difference = it.expires - System.currentTimeMillis()
            if(TimeUnit.MINUTES.convert(difference, TimeUnit.MILLISECONDS) >= minutes)
                return false
        }
        return true
    }

    /**
     * Only -1 is rejected; other negatives pass, so with -5 a fresh entry 30 minutes from expiry
     * gives 30 >= -5 and is not expired.
     */
    fun isValidMinutes(minutes: Int): Boolean {
        if(minutes == -1) return false
        return true
    }

    fun getLocalidadId(): String {
        return localidadId
    }

    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getLiveData(); the
     * object is built on first access and then reused.
     */
    @get:JvmName("liveDataHolder") private val liveData: MutableLiveData<PredCurrentResponse> by lazy {
        createLiveData()
    }

    fun getLiveData(): MutableLiveData<PredCurrentResponse> {
        return liveData
    }

    /**
     * Reads the cache again on each call and wraps the result in a new LiveData, which holds null
     * when nothing is cached for this id.
     */
    fun getCachedLiveData(): MutableLiveData<PredCurrentResponse?> {
        val pred = CacheReader(directory).readPredCurrent(localidadId)
        return MutableLiveData(pred)
    }

    fun fetch(predCallback: CurrentForecastListener, context: Context, updateLiveData: Boolean) {
        val versionPath = "8.8.2_pro".replace("_", "/")
        val userAgent = "Android ${Build.VERSION.SDK_INT};751/$versionPath/valdevio.tiempo(adoff)"
        PredCurrentRepository(context, predRequestType, localidadId, locationSlug, directory, userAgent, PredCurrentCallback(context, this, updateLiveData, predCallback)).execute()
    }

    private fun createLiveData(): MutableLiveData<PredCurrentResponse> {
        return MutableLiveData()
    }

    class PredCurrentCallback(private val context: Context, private val viewModel: PredCurrentViewModel, private val updateLiveData: Boolean, private val predCallback: CurrentForecastListener):
        com.obvavia.datoskit.predCurrent.api.PredCurrentCallback {

        /**
         * With updateLiveData set, a success reaches only the LiveData and the listener hears
         * nothing; a null response always goes to onCurrentFailed, whatever updateLiveData is.
         */
        override fun onResponse(response: PredCurrentResponse?, code: Int, fromCache: Boolean) {
            if(response != null) {
                // The count check keeps [0] from indexing an empty catalog.
                val isActualLoc = CatalogoLocalidades.getInstance(context).count > 0 && CatalogoLocalidades.getInstance(context).getLocalidadesOrdered()[0].meteoID == viewModel.localidad.meteoID
                if (isActualLoc) {
                    WearSyncManager().refresh(context)
                }
                if (updateLiveData) {
                    // postValue can be called off the main thread; observers receive the value
                    // later on the main thread.
                    viewModel.getLiveData().postValue(response)
                } else {
                    predCallback.onCurrentLoaded(response, code)
                }
            } else {
                predCallback.onCurrentFailed(code)
            }
        }

    }

}
