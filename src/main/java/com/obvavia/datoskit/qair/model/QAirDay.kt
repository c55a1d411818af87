/*
 * Models one day of air-quality data read by Gson: the day's time range, dominant items, dust,
 * optional pollen and a list of hourly entries. formatDate turns the midpoint of that range into
 * upper-case text in a chosen zone and stores the ZonedDateTime it built in zdt. Equality, hashing
 * and toString use the seven serialized fields and leave out zdt.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import com.obvavia.datoskit.util.TimeZoneRegistry

import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale

class QAirDay : Serializable {
    @SerializedName("dia")
    var dia: Long = 0

    @SerializedName("dia_semana")
    var dia_semana: Int = 0

    @SerializedName("utime")
    lateinit var utime: QAirUtime

    @SerializedName("dominante")
    lateinit var dominante: QAirDominants

    @SerializedName("polvo")
    lateinit var polvo: QAirDust

    @SerializedName("polen")
    var polen: QAirPollens? = null

    @SerializedName("horas")
    lateinit var horas: ArrayList<QAirHour>

    /**
     * Set only by formatDate and overwritten on each call; transient, so Java serialization and
     * Gson skip it.
     */
    @Transient
    var zdt: ZonedDateTime? = null
    /**
     * Example: with start 0 and end 86,400,000 ms the midpoint is 43,200,000 ms, which in UTC with
     * pattern HH:mm gives 12:00.
     */
    fun formatDate(pattern: String?, timeZone: String?, locale: Locale): String {
        var tz = timeZone
        if (tz.isNullOrEmpty()) {
            tz = "UTC"
        }
        // A null or empty zone becomes UTC, and an id the registry does not report falls back to
        // the JVM default zone.
        val theZoneId: ZoneId = if (TimeZoneRegistry.getInstance().containsZoneId(tz)) {
            ZoneId.of(tz)
        } else {
            ZoneId.systemDefault()
        }
        // Midpoint of the day's time range
        zdt = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(
                (utime.end + utime.start) / 2
            ), theZoneId
        )
        // ofPattern needs a non-null pattern; DecimalStyle changes only the digit characters, so
        // month and day names follow the JVM default locale.
        val dtf = DateTimeFormatter.ofPattern(pattern)
            .withDecimalStyle(
                DecimalStyle.of(locale)
            )
        return zdt!!.format(dtf).uppercase()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QAirDay) return false

        if (dia != other.dia) return false
        if (dia_semana != other.dia_semana) return false
        if (utime != other.utime) return false
        if (dominante != other.dominante) return false
        if (polvo != other.polvo) return false
        if (polen != other.polen) return false
        if (horas != other.horas) return false

        return true
    }

    /**
     * Reads the lateinit fields, so this method and equals throw if any of them was never set.
     */
    override fun hashCode(): Int {
        var result = dia.hashCode()
        result = 31 * result + dia_semana.hashCode()
        result = 31 * result + utime.hashCode()
        result = 31 * result + dominante.hashCode()
        result = 31 * result + polvo.hashCode()
        result = 31 * result + (polen?.hashCode() ?: 0)
        result = 31 * result + horas.hashCode()
        return result
    }

    override fun toString(): String {
        return "QAirDay(dia=$dia, dia_semana=$dia_semana, utime=$utime, dominante=$dominante, polvo=$polvo, polen=$polen, horas=$horas)"
    }
}
