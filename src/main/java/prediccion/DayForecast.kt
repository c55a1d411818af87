/*
 * Wraps one PredDay for display. At construction it copies values from the day's temperature,
 * precipitation, wind, sun and moon parts into fields, and builds one HourForecast per entry of
 * day.horas, passing each its position and the optional PredResponse. Icon and text resource ids
 * come from the IconIdTable singleton, keyed by the clamped symbolIndex and by whether moonPhase
 * is negative. getStatusMessage compares each hour's symbol with the day's and picks a warning
 * string for the time band where bad weather first shows; it needs a list of at least 24 hours.
 */
package prediccion

import android.content.Context
import android.text.format.DateUtils
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.pred.model.PredDay
import com.obvavia.datoskit.pred.model.PredHour
import config.PaisesControlador
import config.UnitsFormatter
import notificaciones.NoticeTemp
import utiles.IconIdTable
import kotlin.math.abs

class DayForecast(dia: PredDay, response: PredResponse?, context: Context) {
    val day: PredDay = dia
    private val response: PredResponse? = response
    val startTime: Long = dia.utime.start
    val endTime: Long = dia.utime.end
    /**
     * Both temperature bounds switch to the alternative values when the current country from
     * PaisesControlador has id 58. Any other id uses valor and maxima.
     */
    val minTemp: Double = if (PaisesControlador.getInstance(context).paisActual.countryId == 58) dia.temperatura.valorAlternativo else dia.temperatura.valor
    val maxTemp: Double = if (PaisesControlador.getInstance(context).paisActual.countryId == 58) dia.temperatura.maximaAlternativa else dia.temperatura.maxima
    /**
     * Symbols outside 1..41 fall back to 2, so 0 and 42 both become 2. Every icon and text lookup
     * below indexes by this value.
     */
    val symbolIndex: Int = if (dia.simbolo < 1 || dia.simbolo > 41) 2 else dia.simbolo
    val rainfall: Double= dia.indice_uv
    val windSpeed: Double = dia.precipitacion.cantidad
    val windDirection: Int = dia.precipitacion.probabilidad
    val uvIndex: Double = dia.viento.velocidad
    val visibility: Double = dia.viento.racha
    val cloudCover: Int = dia.viento.direccion
    val sunrise: Long = dia.sol.sunrise()
    val sunset: Long = dia.sol.sunset()
    val dusk: Long = dia.sol.dusk()
    val dawnTime: Long = dia.sol.dawn()
    /**
     * Holds the sun's polarState(). The icon, description and symbol-text choices branch on
     * whether it is negative.
     */
    val moonPhase: Int = dia.sol.polarState()
    val minHumidity : Int = dia.luna.fase
    val maxHumidity: Int = dia.luna.iluminacion.toInt()
    val windGustTime : Long = dia.luna.salida
    val windGustEnd: Long = dia.luna.puesta
    val hours: ArrayList<HourForecast> = ArrayList()

    init {
        buildHours()
    }

    private fun buildHours() {
        // Runs once from init, so hours keeps the order of day.horas. Each HourForecast gets its
        // position i, which HourForecast also writes back into the PredHour.
        for ((i, hour) in day.horas.withIndex()) {
            hours.add(HourForecast(hour, i, day, response))
        }
    }

    val sunriseOrDusk: Long get() {
        // Falls back to dusk only when sunrise is exactly 0.
        return if ( sunrise != 0L) sunrise else dusk
    }

    fun getIconRes() : Int {
        return if (moonPhase >= 0) {
            IconIdTable.getInstance()!!.getTertiaryId(symbolIndex)
        } else {
            IconIdTable.getInstance()!!.getSenaryId(symbolIndex)
        }
    }

    fun getIconDescriptionRes() : Int {
        return if (moonPhase >= 0) {
            IconIdTable.getInstance()!!.getSeptenaryId(symbolIndex)
        } else {
            IconIdTable.getInstance()!!.getOctonaryId(symbolIndex)
        }
    }

    /**
     * Only a full 24-hour list maps MORNING, AFTERNOON and NIGHT to hour positions 6, 12 and 16.
     * Shorter lists and other notice types give 0.
     */
    fun getHourIndexForPeriod(type: NoticeTemp): Int {
        return when (type) {
            NoticeTemp.MORNING -> if (hours.size == 24) 6 else 0
            NoticeTemp.AFTERNOON -> if (hours.size == 24) 12 else 0
            NoticeTemp.NIGHT -> if (hours.size == 24) 16 else 0
            else -> 0
        }
    }

    val sunsetOrDawn: Long get() {
        return if ( sunset != 0L) sunset else dawnTime
    }

    fun getDayNumber() = day.dia

    fun getDayCount() = day.diaSemana

    fun formatDayName(b: Boolean) = day.formatDayName(b)

    fun formatDate(patron: String) = day.formatPattern(patron)

    fun formatTime(patron: String) = day.formatUpperCase(patron)

    /**
     * True while the device clock is in [startTime, endTime), so the instant endTime itself is not
     * today.
     */
    val isToday get() = System.currentTimeMillis() in startTime until endTime

    /**
     * Matches by utime rather than by object equality. It returns the first HourForecast with that
     * time, or null when none has it.
     */
    fun findHour(hora: PredHour) : HourForecast? {
        val coincidencias = ArrayList<HourForecast>()
        for (diaHora in hours) {
            if (diaHora.hour.utime == hora.utime) coincidencias.add(diaHora)
        }
        return if (coincidencias.isNotEmpty()) coincidencias[0] else null
    }

    /**
     * Looks the hour up by PredHour equality in day.horas. A missing hour yields 0, the same
     * result as the first hour, so callers cannot tell the two apart.
     */
    fun indexOfHour(hora: PredHour) : Int {
        val pos = day.horas.indexOf(hora)
        return if (pos < 0) 0 else pos
    }

    fun containsTime(tiempo: Long) = day.isDaylightAt(tiempo)

    /**
     * Symbol 1 with a non-negative moonPhase uses the dedicated string instead of the array entry.
     * Other symbols index the array directly, so the array needs at least symbolIndex + 1 entries.
     */
    fun getSymbolText(contexto: Context) : String {
        val array = contexto.resources.getStringArray(R.array.symbols_text)
        return if (symbolIndex == 1 && moonPhase >= 0) contexto.resources.getString(
            R.string.pred_no_clouds_d) else array[symbolIndex]
    }

    fun getSymbolDescription(contexto: Context) : String {
        val array = contexto.resources.getStringArray(R.array.symbol_descriptions)
        return if (symbolIndex == 1 && moonPhase >= 0)
            contexto.resources.getString(R.string.pred_no_clouds_d)
        else array[symbolIndex]
    }

    /**
     * Two forecasts are equal when they wrap an equal PredDay with the same start and end times.
     * The hour list and the response are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false

        other as DayForecast

        return day == other.day
            && startTime == other.startTime
            && endTime == other.endTime
    }

    /**
     * Returns null when no warning applies. A day whose own symbol is 1 to 4 gets the short-time
     * message at once. A day with fewer than 24 hours gets either that message or null, because
     * the band logic below reads hours[11].
     */
    fun getStatusMessage(context: Context): String? {
        val horasConMal = ArrayList<HourForecast>()
        val horasAntiguas = ArrayList<HourForecast>()
        val horasRecientes = ArrayList<HourForecast>()
        // Hours that started up to 30 minutes ago still count as recent. For example, an hour
        // starting at 10:00 stays recent until 10:30.
        val tiempoLimite = System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS * 30
        if (hours.size < 24) {
            return if (symbolIndex in 1..4) context.resources.getString(R.string.pred_not_much_time_d) else null
        }
        if (symbolIndex in 1..4) return context.resources.getString(R.string.pred_not_much_time_d)
        for (hora in hours) {
            // An hour counts as bad when its symbol is above 4 and within 3 of the day's symbol.
            // With a day symbol of 10, an hour with 12 counts and an hour with 6 does not.
            val diferencia = abs(symbolIndex - hora.symbolIndex)
            if (hora.symbolIndex > 4 && diferencia <= 3) {
                if (hora.time >= tiempoLimite) {
                    horasRecientes.add(hora)
                } else {
                    horasAntiguas.add(hora)
                }
                horasConMal.add(hora)
            }
        }
        if (horasConMal.isEmpty()) return null
        var empeoraMadrugada = false
        var empeoraMañana = false
        var empeoraAnochecer = false
        var empeoraNoche = false
        // Each bad hour goes into exactly one band: before sunrise, from sunrise up to and
        // including the twelfth hour's time, after that but before sunset, or from sunset on.
        for (horaMal in horasConMal) {
            if (horaMal.time < sunrise) {
                empeoraMadrugada = true
            } else if (horaMal.time > hours[11].time) {
                if (horaMal.time < sunset) {
                    empeoraAnochecer = true
                } else {
                    empeoraNoche = true
                }
            } else {
                empeoraMañana = true
            }
        }
        // Si se pone malo en todas las franjas horarias...
        if (empeoraMadrugada && empeoraMañana && empeoraAnochecer && empeoraNoche) {
            return context.resources.getString(R.string.pred_not_much_time_d)
        }

        // Si el resto del día está todo muy mal...
        if (tiempoLimite <= hours[11].time && empeoraMañana && empeoraAnochecer && empeoraNoche) {
            return context.resources.getString(R.string.pred_not_much_time_d)
        }

        // Primera hora de mal tiempo desde ahora o, si no hay, la última ya pasada
        val primeraHoraMalTiempo = if (horasRecientes.isNotEmpty()) {
            horasRecientes[0]
        } else {
            // horasConMal is not empty at this point. So when no recent bad hour exists,
            // horasAntiguas has at least one entry, and its last element is the latest past bad
            // hour.
            horasAntiguas[horasAntiguas.size - 1]
        }

        // Si el mal tiempo es por la madrugada...
        if (primeraHoraMalTiempo.time < sunrise) {
            return context.resources.getString(R.string.pred_bad_time_dawn_d)
        } else if (primeraHoraMalTiempo.time <= hours[11].time) {
            return context.resources.getString(R.string.pred_bad_time_morning_d)
        } else if (primeraHoraMalTiempo.time < sunset) {
            return context.resources.getString(R.string.pred_bad_time_evening_d)
        }
        return context.resources.getString(R.string.pred_bad_time_night_d)
    }

    /**
     * Gets the condition text from UnitsFormatter.weatherDescription, fed with the day's wind
     * direction value.
     */
    fun getConditionText(context: Context) =
        UnitsFormatter(context).weatherDescription(day.viento.direccion)
}
