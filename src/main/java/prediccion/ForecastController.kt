/*
 * Serves three kinds of weather data for a locality: the full prediction, current conditions and a
 * summary. Each fetch first checks the copy already held on the Locality and asks a view model for
 * new data only when that copy is missing, empty or expired. New data is stored back on the
 * Locality and passed to the callback with true. A failure passes the previous copy, or null, with
 * false. The observed variants get results through LiveData tied to an activity, and the cache
 * helpers build a short-lived view model on each call.
 */
package prediccion

import android.content.Context
import android.text.format.DateUtils

import androidx.appcompat.app.AppCompatActivity

import app.wear.WeatherAlertNotifier
import app.cache.CacheDirectories

import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import com.obvavia.datoskit.predSummary.api.PredSummaryResponse
import com.obvavia.datoskit.retrofit.RetrofitTags

import config.PaisesControlador
import config.PreferenciasStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import localidad.Locality

import org.json.JSONException

class ForecastController private constructor(context: Context) {

    /**
     * Read only by respuestaForecast, to decide whether the next-hours alert should run.
     */
    private val preferences: PreferenciasStore = PreferenciasStore.getInstance(context)
    private var premium: Boolean = false

    /**
     * If getPaisActual returns null, premium stays false. It is set only here, so on the shared
     * instance it is not re-read later.
     */
    init {
        PaisesControlador.getInstance(context).getPaisActual()?.let {
            premium = it.nocturnal
        }
    }

    /**
     * Aplica una respuesta de predicción a la localidad y notifica al cliente.
     * [oldPrediction] es la respuesta previa (puede ser null si es la primera vez).
     */
    private fun respuestaForecast(contexto: Context, localidad: Locality, callback: ForecastCallback,
                                  oldPrediction: PredResponse?, predUpdated: PredResponse) {
        // The next-hours alert is skipped on the first load, when the Locality had no earlier
        // prediction.
        val firstTime = oldPrediction == null
        try {
            localidad.pred = predUpdated
            callback.onResult(predUpdated, true)
            // The scope is created on the spot and tied to no lifecycle, so the alert check can
            // still run after the caller has finished.
            CoroutineScope(Dispatchers.IO).launch {
                // The alert needs the new prediction to stay valid for more than four hours. At
                // 10:00 an expiry of 15:00 passes because 15:00 is after 14:00; an expiry of 13:00
                // does not.
                if (!firstTime && preferences.isAvisoProximasHoras &&
                    predUpdated.expires > System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS * 4) {
                    WeatherAlertNotifier(contexto).notifyNextHours(localidad)
                }
            }
        } catch (e: JSONException) {
            // On a JSONException the callback gets the prior prediction, or null, flagged false;
            // the Locality keeps whatever was assigned before the throw.
            if (oldPrediction != null) callback.onResult(oldPrediction, false)
            else callback.onResult(null, false)
        }
    }

    /**
     * Same store-then-report path as respuestaForecast, but it sends no alert.
     */
    private fun applyCurrent(context: Context, locality: Locality, callback: CurrentForecastCallback,
                             oldCurrent: PredCurrentResponse?, newCurrent: PredCurrentResponse) {
        try {
            locality.predCurrent = newCurrent
            callback.onResult(newCurrent, true)
        } catch (e: JSONException) {
            if (oldCurrent != null) callback.onResult(oldCurrent, false)
            else callback.onResult(null, false)
        }
    }

    /**
     * Same store-then-report path as applyCurrent, for the summary response.
     */
    private fun applySummary(context: Context, locality: Locality, callback: SummaryForecastCallback,
                             oldSummary: PredSummaryResponse?, newSummary: PredSummaryResponse) {
        try {
            locality.predSummary = newSummary
            callback.onResult(newSummary, true)
        } catch (e: JSONException) {
            if (oldSummary != null) callback.onResult(oldSummary, false)
            else callback.onResult(null, false)
        }
    }

    /**
     * Expiry is judged by the view model's cache against the given window in minutes.
     */
    fun isCurrentStale(context: Context, localidad: Locality, minutes: Int): Boolean {
        return PredCurrentViewModel(
            context.filesDir, localidad, RetrofitTags.PRED_V4_CURRENT
        ).isCacheExpired(minutes)
    }

    /**
     * Returns whatever isValidMinutes reports for the window, from a throwaway view model.
     */
    fun isCurrentUpdateNeeded(context: Context, localidad: Locality, minutes: Int): Boolean {
        return PredCurrentViewModel(
            context.filesDir, localidad, RetrofitTags.PRED_V4_CURRENT
        ).isValidMinutes(minutes)
    }

    /**
     * Deletes the cache files in the current-forecast directory whose name matches the locality id
     * from the view model; nothing is written here.
     */
    fun saveCurrent(context: Context, localidad: Locality) {
        val vmCurrent = PredCurrentViewModel(context.filesDir, localidad, RetrofitTags.PRED_V4_CURRENT)
        CacheDirectories.deleteFilesNamed(context, CacheDirectories.currentForecastDir, vmCurrent.getLocalidadId())
    }

    /**
     * Same as saveCurrent, but it works on the forecast cache directory.
     */
    fun saveForecast(context: Context, locality: Locality) {
        val vm = PredViewModel(context.filesDir, locality, RetrofitTags.PRED_V4)
        CacheDirectories.deleteFilesNamed(context, CacheDirectories.forecastDir, vm.getLocalidadId())
    }

    /**
     * Reads the LiveData value right away, so it returns null whenever the cache has not produced
     * a value.
     */
    fun loadCurrentForecast(context: Context, localidad: Locality): PredCurrentResponse? {
        return PredCurrentViewModel(
            context.filesDir, localidad, RetrofitTags.PRED_V4_CURRENT
        ).getCachedLiveData().value
    }

    fun loadForecast(context: Context, localidad: Locality): PredResponse? {
        return PredViewModel(
            context.filesDir, localidad, RetrofitTags.PRED_V4
        ).getCachedLiveData().value
    }

    /**
     * The callback is called once from the cache or failure path, or through respuestaForecast on
     * success.
     */
    fun fetchForecast(context: Context, localidad: Locality, forecastCallback: ForecastCallback) {
        val oldPrediction = localidad.pred
        val now = System.currentTimeMillis()

        // Reuses the held prediction only if it has days and has not expired. An expiry equal to
        // now still counts as valid.
        if (oldPrediction != null && !oldPrediction.dias.isNullOrEmpty() && oldPrediction.expires >= now) {
            forecastCallback.onResult(oldPrediction, false)
            return
        }

        // The last argument is false here and true in fetchForecastObserved.
        PredViewModel(context.filesDir, localidad, RetrofitTags.PRED_V4).fetchPrediction(
            object : ForecastListener {
                override fun onForecastLoaded(prediction: PredResponse?, tag: Int) {
                    // A null prediction on success calls nothing, so the callback is never reached
                    // on that path.
                    prediction?.let {
                        respuestaForecast(context, localidad, forecastCallback, oldPrediction, it)
                    }
                }

                override fun onForecastFailed(results: Int) {
                    if (oldPrediction != null) forecastCallback.onResult(oldPrediction, false)
                    else forecastCallback.onResult(null, false)
                }
            },
            context, false
        )
    }

    /**
     * Same cache check as fetchForecast, but the result arrives through the view model's LiveData,
     * observed with the activity as lifecycle owner.
     */
    fun fetchForecastObserved(
        activity: AppCompatActivity,
        localidad: Locality,
        forecastCallback: ForecastCallback
    ) {
        val oldPrediction = localidad.pred
        val now = System.currentTimeMillis()

        if (oldPrediction != null && !oldPrediction.dias.isNullOrEmpty() && oldPrediction.expires >= now) {
            forecastCallback.onResult(oldPrediction, false)
            return
        }

        val vm = PredViewModel(activity.filesDir, localidad, RetrofitTags.PRED_V4)
        // Each call adds an observer on a new view model. Results that arrive while the activity
        // is finishing are dropped without reaching the callback.
        vm.getLiveData().observe(activity) { predResponse ->
            if (activity.isFinishing) return@observe
            respuestaForecast(activity, localidad, forecastCallback, oldPrediction, predResponse)
        }
        // Success is ignored here because the LiveData observer delivers it; only failure uses the
        // listener.
        vm.fetchPrediction(object : ForecastListener {
            override fun onForecastLoaded(prediction: PredResponse?, tag: Int) {}
            override fun onForecastFailed(results: Int) {
                if (oldPrediction != null) forecastCallback.onResult(oldPrediction, false)
                else forecastCallback.onResult(null, false)
            }
        }, activity, true)
    }

    /**
     * Current conditions count as fresh when dia is present and the expiry has not passed.
     */
    fun fetchCurrent(context: Context, locality: Locality, forecastCurrentCallback: CurrentForecastCallback) {
        val oldCurrent = locality.predCurrent
        val now = System.currentTimeMillis()

        if (oldCurrent != null && oldCurrent.dia != null && oldCurrent.expires >= now) {
            forecastCurrentCallback.onResult(oldCurrent, false)
            return
        }

        PredCurrentViewModel(
            context.filesDir, locality, RetrofitTags.PRED_V4_CURRENT
        ).fetch(
            object : CurrentForecastListener {
                // As with the prediction, a null result on success calls nothing.
                override fun onCurrentLoaded(current: PredCurrentResponse?, tag: Int) {
                    current?.let {
                        applyCurrent(context, locality, forecastCurrentCallback, oldCurrent, it)
                    }
                }

                override fun onCurrentFailed(results: Int) {
                    if (oldCurrent != null) forecastCurrentCallback.onResult(oldCurrent, false)
                    else forecastCurrentCallback.onResult(null, false)
                }
            },
            context, false
        )
    }

    /**
     * Current-conditions counterpart of fetchForecastObserved, with the same finishing-activity
     * guard.
     */
    fun fetchCurrentObserved(
        activity: AppCompatActivity,
        localidad: Locality,
        forecastCurrentCallback: CurrentForecastCallback
    ) {
        val oldCurrent = localidad.predCurrent
        val now = System.currentTimeMillis()

        if (oldCurrent != null && oldCurrent.dia != null && oldCurrent.expires >= now) {
            forecastCurrentCallback.onResult(oldCurrent, false)
            return
        }

        val vm = PredCurrentViewModel(activity.filesDir, localidad, RetrofitTags.PRED_V4_CURRENT)
        vm.getLiveData().observe(activity) { predCurrentResponse ->
            if (activity.isFinishing) return@observe
            applyCurrent(activity, localidad, forecastCurrentCallback, oldCurrent, predCurrentResponse)
        }
        // Only the failure path reports through this listener; success arrives through the
        // observer above.
        vm.fetch(object : CurrentForecastListener {
            override fun onCurrentLoaded(current: PredCurrentResponse?, tag: Int) {}
            override fun onCurrentFailed(results: Int) {
                if (oldCurrent != null) forecastCurrentCallback.onResult(oldCurrent, false)
                else forecastCurrentCallback.onResult(null, false)
            }
        }, activity, true)
    }

    /**
     * There is no observed variant for the summary; it works like fetchForecast but sends no
     * alert.
     */
    fun fetchSummary(context: Context, localidad: Locality, forecastCallback: SummaryForecastCallback) {
        val oldSummary = localidad.predSummary
        val now = System.currentTimeMillis()

        // The summary counts as usable only if the nested days list is reachable through non-null
        // links and is non-empty, and expiracion (not expires) has not passed.
        if (oldSummary != null &&
            oldSummary.data?.respuesta?.wsummary?.dias?.isNotEmpty() == true &&
            oldSummary.expiracion >= now
        ) {
            forecastCallback.onResult(oldSummary, false)
            return
        }

        PredSummaryViewModel(
            context.filesDir, localidad, RetrofitTags.PRED_V4_SUMMARY
        ).fetchSummary(
            object : SummaryForecastListener {
                override fun onSummaryLoaded(summary: PredSummaryResponse?, tag: Int) {
                    summary?.let {
                        applySummary(context, localidad, forecastCallback, oldSummary, it)
                    }
                }

                // A failure reports the previous summary, or null, flagged false.
                override fun onSummaryFailed(results: Int) {
                    if (oldSummary != null) forecastCallback.onResult(oldSummary, false)
                    else forecastCallback.onResult(null, false)
                }
            },
            context, false
        )
    }

    companion object {

        private var sharedInstance: ForecastController? = null

        /**
         * The instance is built on the first call with that call's context; contexts passed later
         * are ignored.
         */
        fun getInstance(context: Context): ForecastController {
            if (sharedInstance == null) sharedInstance = ForecastController(context)
            return sharedInstance!!
        }
    }
}
