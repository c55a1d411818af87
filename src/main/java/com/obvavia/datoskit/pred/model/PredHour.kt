/*
 * Models one forecast hour deserialized by Gson and, once applyTimeZone has run, renders its utime
 * as a local time. The zone id and the cached ZonedDateTime are left out of equality. The cached
 * value is transient, so after deserialization getHour and formatTime return 0 and an empty string
 * until applyTimeZone is called again.
 */
package com.obvavia.datoskit.pred.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class PredHour : Serializable {
    /**
     * Epoch milliseconds, as Instant.ofEpochMilli reads the value in applyTimeZone;
     * PredDay.isDaylightByHours compares it against its time argument.
     */
    @SerializedName("utime")
    var utime: Long = 0
        private set

    @SerializedName("simbolo")
    lateinit var simbolo: PredSymbol
        private set

    @SerializedName("precipitacion")
    lateinit var precipitacion: PredRain
        private set

    @SerializedName("temperatura")
    lateinit var temperatura: PredHourTemp
        private set

    @SerializedName("viento")
    lateinit var viento: PredWind
        private set

    @SerializedName("humedad")
    var humedad: Int = 0
        private set

    @SerializedName("nieve")
    lateinit var nieve: PredSnow
        private set

    @SerializedName("presion")
    var presion: Int = 0
        private set

    @SerializedName("nubosidad")
    var nubosidad: Int = 0
        private set

    @SerializedName("niebla")
    private var niebla: Boolean = false

    @SerializedName("visibilidad")
    var visibilidad: Int = 0
        private set

    @SerializedName("indice_uv")
    var indice_uv: Double = 0.0
        private set

    /**
     * Can be set from outside and is left out of equals, hashCode and toString.
     */
    var posHora: Int = 0

    val isNiebla: Boolean
        get() = niebla

    private var zonaHoraria: String = ""
    /**
     * Transient, so it is null after Java serialization or Gson mapping until applyTimeZone
     * rebuilds it.
     */
    @Transient
    private var zdt: ZonedDateTime? = null

    /**
     * Uses the id only when the registry contains it, and otherwise the system default zone, so an
     * unknown id yields system-local times instead of an exception from ZoneId.of.
     */
    fun applyTimeZone(zonaHoraria: String) {
        this.zonaHoraria = zonaHoraria
        val zoneId =
            if (com.obvavia.datoskit.util.TimeZoneRegistry.getInstance()
                    .containsZoneId(zonaHoraria)
            ) {
                ZoneId.of(zonaHoraria)
            } else {
                ZoneId.systemDefault()
            }
        zdt = Instant.ofEpochMilli(utime).atZone(zoneId)
    }

    /**
     * Returns 0 when no zone has been applied, which is the same value a midnight hour gives.
     */
    fun getHour(): Int {
        zdt?.let { return it.hour }
        return 0
    }

    /**
     * The caller supplies the formatter, so the pattern and locale are chosen outside this method.
     * It returns an empty string until applyTimeZone has run.
     */
    fun formatTime(formatter: DateTimeFormatter): String {
        zdt?.let {
            val formatted = it.format(formatter)
            return formatted
        }
        return ""
    }

    /**
     * Leaves out posHora, zonaHoraria and zdt, so the same hour shown in different zones compares
     * equal. indice_uv uses Double.compareTo to stay consistent with Double.hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredHour) return false

        if (utime != other.utime) return false
        if (simbolo != other.simbolo) return false
        if (precipitacion != other.precipitacion) return false
        if (temperatura != other.temperatura) return false
        if (viento != other.viento) return false
        if (humedad != other.humedad) return false
        if (nieve != other.nieve) return false
        if (presion != other.presion) return false
        if (nubosidad != other.nubosidad) return false
        if (niebla != other.niebla) return false
        if (visibilidad != other.visibilidad) return false
        if (indice_uv.compareTo(other.indice_uv) != 0) return false

        return true
    }

    /**
     * Touches every lateinit field, so hashing throws UninitializedPropertyAccessException if the
     * JSON lacked any of them.
     */
    override fun hashCode(): Int {
        var result = utime.hashCode()
        result = 31 * result + simbolo.hashCode()
        result = 31 * result + precipitacion.hashCode()
        result = 31 * result + temperatura.hashCode()
        result = 31 * result + viento.hashCode()
        result = 31 * result + humedad.hashCode()
        result = 31 * result + nieve.hashCode()
        result = 31 * result + presion.hashCode()
        result = 31 * result + nubosidad.hashCode()
        result = 31 * result + niebla.hashCode()
        result = 31 * result + visibilidad.hashCode()
        result = 31 * result + indice_uv.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredHour(utime=$utime, simbolo=$simbolo, precipitacion=$precipitacion, temperatura=$temperatura, viento=$viento, humedad=$humedad, nieve=$nieve, presion=$presion, nubosidad=$nubosidad, niebla=$niebla, visibilidad=$visibilidad, indice_uv=$indice_uv)"
    }
}
