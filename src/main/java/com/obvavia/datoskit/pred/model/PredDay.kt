/*
 * Models one forecast day deserialized by Gson, with its hourly entries, and derives calendar
 * fields from the day's time span in a chosen zone. computeDate must run before the format
 * methods, because it stores the zone id and caches a ZonedDateTime; only formatDayName rebuilds
 * that cache when it is missing. The daylight checks combine the sun data with the hourly symbols.
 * Equality covers the deserialized fields but none of the derived ones.
 */
package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale

class PredDay : Serializable {
    @SerializedName("desfase")
    private var desfase: Long = 0

    var dia: Int = 0
        private set

    var diaSemana: Int = 0
        private set

    private var mes: Int = 0

    private var indice: Int = 0

    /**
     * Uses the zone id only when the registry contains it, and otherwise the system default zone,
     * so an unknown id gives system-local values instead of failing in ZoneId.of. It then fills
     * dia, mes and diaSemana from the midpoint instant.
     */
    fun computeDate(zonaHoraria: String, locale: Locale) {
        this.zonaHoraria = zonaHoraria
        val zoneId =
            if (com.obvavia.datoskit.util.TimeZoneRegistry.getInstance()
                    .containsZoneId(zonaHoraria)
            ) {
                ZoneId.of(zonaHoraria)
            } else {
                ZoneId.systemDefault()
            }
        // Midpoint of the day's time span
        val date = (utime.start + utime.end) / 2
        zdt = Instant.ofEpochMilli(date).atZone(zoneId)
        zdt?.let {
            dia = it.dayOfMonth
            // monthValue runs 1 to 12, so mes is zero-based: January gives 0 and December gives
            // 11.
            mes = it.monthValue - 1
            // DayOfWeek.value runs from Monday 1 to Sunday 7; the modulo maps Sunday to 0 and
            // leaves Monday 1 through Saturday 6.
            diaSemana = it.dayOfWeek.value % 7
        }
    }

    @SerializedName("utime")
    lateinit var utime: PredUtime
        private set


    @SerializedName("simbolo")
    var simbolo: Int = 0
        private set

    @SerializedName("precipitacion")
    lateinit var precipitacion: PredRain
        private set

    @SerializedName("temperatura")
    lateinit var temperatura: PredDayTemp
        private set

    @SerializedName("viento")
    lateinit var viento: PredWind
        private set

    @SerializedName("humedad")
    private var humedad = 0

    @SerializedName("nieve")
    private lateinit var nieve: PredSnow

    @SerializedName("presion")
    private var presion = 0

    @SerializedName("niebla")
    private var niebla: Boolean = false

    @SerializedName("indice_uv")
    var indice_uv: Double = 0.0
        private set

    @SerializedName("sol")
    lateinit var sol: PredSun
        private set

    @SerializedName("luna")
    lateinit var luna: PredMoon
        private set

    @SerializedName("horas")
    lateinit var horas: ArrayList<PredHour>
        private set

    /**
     * This is plain, non-transient state, so it survives Java serialization and lets formatDayName
     * rebuild zdt afterwards.
     */
    private var zonaHoraria: String = ""

    /**
     * Transient, so neither Java serialization nor Gson carries it; after either round trip it is
     * null until computeDate runs again.
     */
    @Transient
    private var zdt: ZonedDateTime? = null

    /**
     * Returns the weekday name, abbreviated with "EEE" or in full with "EEEE", in the default
     * locale. If zdt was lost but a zone id was stored, it recomputes the date first. Any
     * exception is printed and, like a missing date, gives an empty string.
     */
    fun formatDayName(shortName: Boolean): String {
        try {
            val decimalStyle = DecimalStyle.of(Locale.getDefault())
            val pattern = if (shortName) "EEE" else "EEEE"
            val formatter = DateTimeFormatter.ofPattern(pattern)
                .withDecimalStyle(decimalStyle)

            if (zdt == null && zonaHoraria.isNotEmpty()) {
                computeDate(zonaHoraria, Locale.getDefault())
            }
            zdt?.let {
                val formatted = it.format(formatter)
                return formatted
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Unlike formatDayName, this never recomputes zdt, so it returns an empty string until
     * computeDate has run. An invalid pattern throws from ofPattern, since nothing here catches
     * it.
     */
    fun formatPattern(pattern: String): String {
        val decimalStyle = DecimalStyle.of(Locale.getDefault())
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
            .withDecimalStyle(decimalStyle)
        zdt?.let {
            val formatted = it.format(formatter)
            return formatted
        }
        return ""
    }

    /**
     * Works like formatPattern but upper-cases the result using the default locale's rules.
     */
    fun formatUpperCase(pattern: String): String {
        val decimalStyle = DecimalStyle.of(Locale.getDefault())
        val formatter = DateTimeFormatter.ofPattern(pattern)
            .withDecimalStyle(decimalStyle)
        zdt?.let {
            val formatted = it.format(formatter).uppercase(Locale.getDefault())
            return formatted
        }
        return ""
    }

    fun isSaturday(): Boolean {
        // Compares the DayOfWeek enum name, so the result is false whenever zdt is unset.
        return zdt?.dayOfWeek?.toString() == "SATURDAY"
    }

    /**
     * Compares only deserialized fields and leaves out dia, diaSemana, mes, indice, zonaHoraria
     * and zdt, so the same day computed in two zones compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredDay) return false

        if (desfase != other.desfase) return false
        if (utime != other.utime) return false
        if (simbolo != other.simbolo) return false
        if (precipitacion != other.precipitacion) return false
        if (temperatura != other.temperatura) return false
        if (viento != other.viento) return false
        if (humedad != other.humedad) return false
        if (nieve != other.nieve) return false
        if (presion != other.presion) return false
        if (niebla != other.niebla) return false
        // Double.compareTo treats NaN as equal to itself and 0.0 as distinct from -0.0, which
        // matches Double.hashCode below.
        if (indice_uv.compareTo(other.indice_uv) != 0) return false
        if (sol != other.sol) return false
        if (luna != other.luna) return false
        if (horas != other.horas) return false

        return true
    }

    /**
     * Reads every lateinit field, so hashing a day whose JSON lacked any of them throws
     * UninitializedPropertyAccessException.
     */
    override fun hashCode(): Int {
        var result = desfase.hashCode()
        result = 31 * result + utime.hashCode()
        result = 31 * result + simbolo.hashCode()
        result = 31 * result + precipitacion.hashCode()
        result = 31 * result + temperatura.hashCode()
        result = 31 * result + viento.hashCode()
        result = 31 * result + humedad.hashCode()
        result = 31 * result + nieve.hashCode()
        result = 31 * result + presion.hashCode()
        result = 31 * result + niebla.hashCode()
        result = 31 * result + indice_uv.hashCode()
        result = 31 * result + sol.hashCode()
        result = 31 * result + luna.hashCode()
        result = 31 * result + horas.hashCode()
        return result
    }

    // Uses the symbol of the last hour before the given time
    fun isDaylightByHours(utime: Long): Boolean {
        // A polarState of -1 counts as daylight and 1 as no daylight, and both are checked before
        // the hourly lookup.
        if (sol.polarState() == -1) return true
        if (sol.polarState() == 1) return false
        if (horas.isNotEmpty()) {
            // Starts from the first hour, so a time at or before it uses that hour. The early
            // break relies on horas being in ascending utime order: with hours at 10:00, 11:00 and
            // 12:00 and a time of 11:30, the loop stops at 12:00 and uses 11:00.
            var horaActual: PredHour = horas[0]
            for (hora in horas) {
                if (hora.utime >= utime) {
                    break
                }
                horaActual = hora
            }
            return horaActual.simbolo.esDia
        }
        // With no hourly data the day counts as night.
        return false
    }

    // Falls back to the hourly symbols when sunrise or sunset is missing
    fun isDaylightAt(marcaTemporal: Long): Boolean {
        if (sol.polarState() == -1) return true
        if (sol.polarState() == 1) return false
        // A zero sunset is treated as absent, and when a dusk value exists the hourly symbols
        // decide instead.
        if (sol.sunset() == 0L) {
            if (sol.dusk() != 0L) {
                return isDaylightByHours(marcaTemporal)
            } else {
                return marcaTemporal > sol.sunset()
            }
        }
        // Applies the same fallback for a missing sunrise, this time keyed on dawn.
        if (sol.sunrise() == 0L) {
            if (sol.dawn() != 0L) {
                return isDaylightByHours(marcaTemporal)
            } else {
                return marcaTemporal < sol.sunrise()
            }
        }
        // When sunset is not after sunrise, the daylight span wraps around: with sunrise at 20:00
        // and sunset at 04:00, both 22:00 and 02:00 count as day, while 12:00 does not. The
        // wrapped branch includes both endpoints; the normal branch excludes them.
        return if (sol.sunset() > sol.sunrise()) {
            marcaTemporal > sol.sunrise() && marcaTemporal < sol.sunset()
        } else marcaTemporal >= sol.sunrise() || marcaTemporal <= sol.sunset()
    }

    override fun toString(): String {
        return "PredDay(desfase=$desfase, utime=$utime, simbolo=$simbolo, precipitacion=$precipitacion, temperatura=$temperatura, viento=$viento, humedad=$humedad, nieve=$nieve, presion=$presion, niebla=$niebla, indice_uv=$indice_uv, sol=$sol, luna=$luna, horas=$horas)"
    }
}
