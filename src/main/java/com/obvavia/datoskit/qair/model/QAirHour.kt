/*
 * Models one hourly entry read by Gson: a label, an epoch-millisecond time, a source string,
 * dominant items, contaminants, and optional dust and pollen. formatTime turns the time into text
 * in a chosen zone and stores the ZonedDateTime it built in zdt. Equality, hashing and toString
 * use every serialized field and leave out zdt, and they throw if origen, dominante or
 * contaminantes was never set.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import com.obvavia.datoskit.util.TimeZoneRegistry

import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class QAirHour : Serializable {
    @SerializedName("hora")
    var hora: String? = null

    /**
     * Set only by formatTime and overwritten on each call; transient, so serialization skips it.
     */
    @Transient
    var zdt: ZonedDateTime? = null

    @SerializedName("utime")
    var utime: Long = 0

    @SerializedName("origen")
    lateinit var origen: String

    @SerializedName("dominante")
    lateinit var dominante: QAirDominants

    @SerializedName("polvo")
    var polvo: QAirDust? = null

    @SerializedName("contaminantes")
    lateinit var contaminantes: QAirPollutants

    @SerializedName("polen")
    var polen: QAirPollens? = null

    fun formatTime(formatter: DateTimeFormatter?, timeZone: String?): String {
        var tz = timeZone
        if (tz.isNullOrEmpty()) {
            tz = "UTC"
        }
        // Null or empty becomes UTC, and an id the registry does not report falls back to the JVM
        // default zone.
        val theZoneId: ZoneId = if (TimeZoneRegistry.getInstance().containsZoneId(tz)) {
            ZoneId.of(tz)
        } else {
            ZoneId.systemDefault()
        }

        // Example: utime 3,600,000 in UTC is 01:00, and the same instant in a zone at UTC+2 reads
        // 03:00.
        zdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(utime), theZoneId)

        // The formatter must not be null, because ZonedDateTime.format rejects null.
        return zdt!!.format(formatter)
    }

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
