/*
 * Wraps one PredHour of a PredDay, copying its readings and the day's moon data into fields.
 * Notification fields come from the optional PredResponse, and each is 0 when the response or its
 * notify part is null. Construction writes the given index back into the PredHour. Icon and text
 * ids come from the IconIdTable singleton, with one id family for day hours and another for night
 * hours. The description methods read string arrays indexed by the clamped symbolIndex.
 */
package prediccion

import android.content.res.Resources
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.pred.model.PredDay
import com.obvavia.datoskit.pred.model.PredHour
import utiles.IconIdTable
import java.time.format.DateTimeFormatter

class HourForecast(hora: PredHour, index: Int, dia: PredDay, response: PredResponse?) {
    val hour: PredHour = hora
    val index: Int = index
    val day: PredDay = dia
    private val response: PredResponse? = response
    val time: Long = hora.utime
    val temperature: Double = hora.temperatura.valor
    val apparentTemp : Double = hora.temperatura.sensacion
    val uvIndex: Double = hora.indice_uv
    /**
     * Symbol ids outside 1..41 become 2, as in DayForecast, so 0 and 42 both map to 2.
     */
    val symbolIndex: Int = if (hora.simbolo.id < 1 || hora.simbolo.id > 41) 2 else hora.simbolo.id
    val isDay = hora.simbolo.esDia
    val precipitation: Double = hora.precipitacion.cantidad
    val precipitationProbability: Int = hora.precipitacion.probabilidad
    val humidity: Int = hora.humedad
    val dewPoint: Double = hora.temperatura.rocio
    val cloudCover: Int = hora.nubosidad
    val hasFog: Boolean = hora.isNiebla
    val pressure: Int = hora.presion
    val visibility: Int = hora.visibilidad
    val snowDepth: Double = hora.nieve.profundidad
    val snowLevel: Int = hora.nieve.cota
    val windSpeed: Double = hora.viento.velocidad
    val gustSpeed: Double = hora.viento.racha
    val windDirection: Int = hora.viento.direccion
    val moonPhase: Int = dia.luna.fase
    val moonIllumination: Int = dia.luna.iluminacion.toInt()
    val notifyLevel: Int = response?.notify?.level ?: 0
    val notifyCount: Int =  response?.notify?.count ?: 0
    val notifyTime: Long = response?.notify?.time ?: 0
    val notifyType: Int = response?.notify?.type ?: 0
    val notifyPriority: Int = response?.notify?.priority ?: 0
    val notifyColor: Int = response?.notify?.color ?: 0
    val notifyStart: Long = response?.notify?.start ?: 0
    val notifyEnd: Long = response?.notify?.end ?: 0
    val notifyValue: Double = response?.notify?.value ?: 0.0
    val notifyExpiry = response?.notify?.expiry ?: 0.toLong()

    init {
        // Mutates the passed PredHour, so building HourForecasts again for the same hour
        // overwrites posHora with the newer index.
        hora.posHora = index
    }

    private fun resolveIconRes(dayOfWeek: Boolean) : Int {
        return if(!dayOfWeek) {
            IconIdTable.getInstance()!!.getPrimaryId(symbolIndex)
        } else {
            IconIdTable.getInstance()!!.getAltPrimaryId(symbolIndex)
        }
    }

    private fun resolveTextRes(dayOfWeek: Boolean) : Int {
        return if(!dayOfWeek) {
            IconIdTable.getInstance()!!.getTertiaryId(symbolIndex)
        } else {
            IconIdTable.getInstance()!!.getSenaryId(symbolIndex)
        }
    }

    private fun resolveDescRes(dayOfWeek: Boolean) : Int {
        return if(!dayOfWeek) {
            IconIdTable.getInstance()!!.getSeptenaryId(symbolIndex)
        } else {
            IconIdTable.getInstance()!!.getOctonaryId(symbolIndex)
        }
    }

    /**
     * The resolve functions receive true for night hours. Night hours get the AltPrimary, Senary
     * and Octonary ids, and day hours get the Primary, Tertiary and Septenary ones.
     */
    fun getIconRes() : Int = resolveIconRes(!isDay)

    val textRes: Int get() = resolveTextRes(!isDay)

    /**
     * Title and subtitle resolve to the same id as textRes.
     */
    fun getTitleRes() : Int = resolveTextRes(!isDay)

    fun getSubtitleRes() : Int = resolveTextRes(!isDay)

    fun getDescRes() : Int = resolveDescRes(!isDay)

    fun isNight() = !isDay

    /**
     * Delegates to isDaylightByHours on the owning day, whereas DayForecast.containsTime uses
     * isDaylightAt.
     */
    fun containsTime(tiempo: Long) = day.isDaylightByHours(tiempo)

    // Severidad según el símbolo: 2, 1 o 0
    fun getWeatherSeverity(): Int {
        // Symbols 24 to 27, 32 and 33 rate 2. Symbols 12 to 19, 28, 29, 34 and 35 rate 1. Anything
        // else rates 0, so 26 gives 2, 15 gives 1 and 20 gives 0.
        return when {
            (symbolIndex in 24 until 28) || symbolIndex == 32 || symbolIndex == 33 -> 2

            (symbolIndex in 12 until 20) || symbolIndex == 28 || symbolIndex == 29 ||
                    symbolIndex == 34 || symbolIndex == 35 -> 1

            else -> 0
        }
    }

    fun getDescription(recursos: Resources) : String {
        // Symbol 1 at night uses the dedicated string. Otherwise the result is an empty string
        // when the array has no entry at symbolIndex or when loading it throws one of the caught
        // errors.
        if (symbolIndex == 1 && !isDay) return recursos.getString(R.string.pred_no_clouds_d)
        return try {
            val array = recursos.getStringArray(R.array.symbols_text)
            if (array.size <= symbolIndex) "" else array[symbolIndex]
        } catch (e: OutOfMemoryError) {
            ""
        } catch (e: Resources.NotFoundException) {
            ""
        } catch (ex: IllegalArgumentException) {
            ""
        }
    }

    fun getShortDescription(recursos: Resources) : String {
        // Follows the same rules as getDescription, but reads the symbol_descriptions array.
        if (symbolIndex == 1 && !isDay) return recursos.getString(R.string.pred_no_clouds_d)
        return try {
            val array = recursos.getStringArray(R.array.symbol_descriptions)
            if (array.size <= symbolIndex) "" else array[symbolIndex]
        } catch (e: OutOfMemoryError) {
            ""
        } catch (e: Resources.NotFoundException) {
            ""
        } catch (ex: IllegalArgumentException) {
            ""
        }
    }

    /**
     * Formatting goes to the wrapped PredHour with the caller's formatter.
     */
    fun formatTime(dtf: DateTimeFormatter) : String {
        return hour.formatTime(dtf)
    }
}
