package localidad

import android.content.Context
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.pred.model.PredDay
import com.obvavia.datoskit.pred.model.PredHour
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import com.obvavia.datoskit.predSummary.api.PredSummaryResponse
import com.obvavia.datoskit.predSummary.model.PredHourSummary
import config.PaisesControlador
import config.PreferenciasStore
import prediccion.DayForecast
import java.util.Locale

/**
 * Takes the locality's forecast responses once at construction. Later changes to the locality are
 * seen only through currentFromLocality, the expiry and refresh checks, and updateCurrent(null).
 */
class LocalityForecast(
    val locality: Locality,
    private val context: Context
) {
    val pred: PredResponse? = locality.pred
    private var predCurrent: PredCurrentResponse? = locality.predCurrent
    private val predSummary: PredSummaryResponse? = locality.predSummary
    private var predictions = ArrayList<DayForecast>()

    /**
     * The order matters. Days must be loaded before updateCurrent, so that the current day
     * replaces slot 0 instead of becoming the only entry.
     */
    init {
        loadPredictions(context)
        applyLocaleToPredictions()
        updateCurrent(null)
    }

    private fun loadPredictions(context: Context) {
        for (day in getPredDays()) {
            predictions.add(DayForecast(day, pred, context))
        }
    }

    /**
     * Localises a single day built after applyLocaleToPredictions has run.
     */
    private fun applyLocaleAndTimezone(dayForecast: DayForecast) {
        val preferencias = PreferenciasStore.getInstance(context)
        val pais = PaisesControlador.getInstance(context).paisActual
        val locale = Locale(preferencias.language, pais.isoCode)
        dayForecast.day.computeDate(timezone, locale)
        for (hourForecast in dayForecast.hours) {
            hourForecast.hour.applyTimeZone(timezone)
        }
    }

    private fun getPredDays(): ArrayList<PredDay> {
        val result = ArrayList<PredDay>()
        if (pred != null) {
            result.addAll(pred!!.futureDays)
        }
        return result
    }

    fun setPredCurrent(response: PredCurrentResponse?) {
        updateCurrent(response)
    }

    fun applyLocaleToPredictions() {
        val preferencias = PreferenciasStore.getInstance(context)
        val pais = PaisesControlador.getInstance(context).paisActual
        val locale = Locale(preferencias.language, pais.isoCode)
        for (dayForecast in predictions) {
            dayForecast.day.computeDate(timezone, locale)
            for (hourForecast in dayForecast.hours) {
                hourForecast.hour.applyTimeZone(timezone)
            }
        }
    }

    val predictionCount: Int
        get() = predictions.size

    /**
     * The current response's day wins, and day 0 of the full forecast is the fallback.
     */
    val currentDay: PredDay?
        get() = predCurrent?.getValidDay() ?: pred?.getDay(0)

    /**
     * Returns null at or past the end of the list.
     */
    fun getPrediction(index: Int): DayForecast? {
        if (index < predictions.size) {
            return predictions[index]
        }
        return null
    }

    val firstPrediction: DayForecast?
        get() = getPrediction(0)

    val secondPrediction: DayForecast?
        get() = getPrediction(1)

    val thirdPrediction: DayForecast?
        get() = getPrediction(2)

    /**
     * Keeps only days whose utime is non-zero and not earlier than now, and replaces the stored
     * list. A day with a null utime throws.
     */
    fun removeExpiredPredictions(): ArrayList<DayForecast> {
        if (predictions.isEmpty()) {
            return predictions
        }
        val list = ArrayList<DayForecast>()
        for (dayForecast in predictions) {
            val utime = dayForecast.day.utime
            if (utime!!.millis.toInt() != 0 && utime.millis >= System.currentTimeMillis()) {
                list.add(dayForecast)
            }
        }
        this.predictions = list
        return predictions
    }

    /**
     * Prefers the current response's hour, then the full forecast's hour.
     */
    val currentHour: PredHour?
        get() {
            predCurrent?.let { current ->
                current.getCurrentHour()?.let { return it }
            }
            return pred?.currentHour
        }

    val summaryHours: PredHourSummary?
        get() {
            val summary = predSummary?.data?.respuesta?.wsummary
            return summary?.currentHour
        }

    val summary: PredSummaryResponse?
        get() = predSummary

    val currentFromLocality: PredCurrentResponse?
        get() = locality.predCurrent

    val predValue: Int?
        get() = pred?.countRemainingHours()

    /**
     * Matches by utime date, and the first match wins.
     */
    fun findPredictionByDay(dia: PredDay): DayForecast? {
        val matches = ArrayList<DayForecast>()
        if (predictions.isNotEmpty()) {
            for (dayForecast in predictions) {
                if (dayForecast.day.utime!!.date == dia.utime!!.date) {
                    matches.add(dayForecast)
                }
            }
        }
        if (matches.isNotEmpty()) {
            return matches[0]
        }
        return null
    }

    /**
     * Precedence is the current response, then the full forecast, then "UTC".
     */
    val timezone: String
        get() {
            predCurrent?.timezone?.let { return it }
            pred?.timezone?.let { return it }
            return "UTC"
        }

    /**
     * Current data is refreshed only for localities that have a wsa value.
     */
    val isCurrentRefreshNeeded: Boolean
        get() = locality.wsa != null && locality.isCurrentExpired()

    val isPredRefreshNeeded: Boolean
        get() = locality.isPredExpired()

    /**
     * Reads the locality's live predCurrent, not the value set through updateCurrent.
     */
    val isCurrentExpired: Boolean
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            val current = currentFromLocality
            if (current != null && current.dia != null) {
                return current.expires < currentTimeMillis
            }
            return true
        }

    val isPredExpired: Boolean
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            val prediction = pred
            return prediction == null || prediction.dias.isNullOrEmpty() || prediction.expires < currentTimeMillis
        }

    val isSummaryExpired: Boolean
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            val summary = predSummary
            if (summary != null) {
                val dias = summary.data?.respuesta?.wsummary?.dias
                if (dias != null && dias.isNotEmpty()) {
                    return summary.expiracion < currentTimeMillis
                }
                return true
            }
            return true
        }

    /**
     * A null argument falls back to the locality's stored current response. The resulting day is
     * localised and always placed at index 0, overwriting whatever day was there.
     */
    fun updateCurrent(d: PredCurrentResponse?) {
        predCurrent = d ?: locality.predCurrent
        var dayForecast: DayForecast? = null
        val currentDay = predCurrent?.getValidDay()
        if (currentDay != null) {
            dayForecast = DayForecast(currentDay, pred, context)
        }
        if (dayForecast != null) {
            applyLocaleAndTimezone(dayForecast)
            if (predictions.isEmpty()) {
                predictions.add(dayForecast)
            } else {
                predictions[0] = dayForecast
            }
        }
    }
}
