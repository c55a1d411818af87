package com.obvavia.datoskit.qair.model

import M4.c_2

import com.obvavia.datoskit.util.TimeZoneRegistry

import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class QAirHour : Serializable {
    @c_2("hora")
    var hora: String? = null

    /**
     * Filled only by formatTime. It is excluded from equals, hashCode and toString.
     */
    var zdt: ZonedDateTime? = null

    @c_2("utime")
    var utime: Long = 0

    @c_2("origen")
    lateinit var origen: String

    @c_2("dominante")
    lateinit var dominante: QAirDominants

    @c_2("polvo")
    var polvo: QAirDust? = null

    @c_2("contaminantes")
    lateinit var contaminantes: QAirPollutants

    @c_2("polen")
    var polen: QAirPollens? = null

    /**
     * utime is epoch milliseconds, turned into the given zone. A null or empty timeZone means UTC,
     * and an unregistered zone falls back to the system default. A null formatter makes format
     * throw.
     */
    fun formatTime(formatter: DateTimeFormatter?, timeZone: String?): String {
        var tz = timeZone
        if (tz.isNullOrEmpty()) {
            tz = "UTC"
        }
        val theZoneId: ZoneId = if (TimeZoneRegistry.getInstance().containsZoneId(tz)) {
            ZoneId.of(tz)
        } else {
            ZoneId.systemDefault()
        }

        zdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(utime), theZoneId)

        return zdt!!.format(formatter)
    }

    /**
     * origen, dominante and contaminantes are lateinit, so comparing or hashing an instance with
     * any of them unset throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirHour) return false
        if (hora != other.hora) return false
        if (utime != other.utime) return false
        if (origen != other.origen) return false
        if (dominante != other.dominante) return false
        if (polvo != other.polvo) return false
        if (contaminantes != other.contaminantes) return false
        if (polen != other.polen) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hora?.hashCode() ?: 0
        result = 31 * result + utime.hashCode()
        result = 31 * result + origen.hashCode()
        result = 31 * result + dominante.hashCode()
        result = 31 * result + (polvo?.hashCode() ?: 0)
        result = 31 * result + contaminantes.hashCode()
        result = 31 * result + (polen?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QAirHour(hora=$hora, utime=$utime, origen=$origen, dominante=$dominante, polvo=$polvo, contaminantes=$contaminantes, polen=$polen)"
    }
}
