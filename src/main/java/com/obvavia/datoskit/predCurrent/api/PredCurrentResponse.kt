package com.obvavia.datoskit.predCurrent.api

import com.obvavia.datoskit.pred.model.PredDay
import com.obvavia.datoskit.pred.model.PredHour
import com.obvavia.datoskit.pred.model.PredNotify
import com.obvavia.datoskit.util.TimeZoneRegistry
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * timezone and notify are lateinit. equals, hashCode and toString throw if they were never set.
 */
class PredCurrentResponse: Serializable {
    @SerializedName("timezone")
    lateinit var timezone: String

    @SerializedName("expires")
    var expires = 0L

    @SerializedName("notify")
    lateinit var notify: PredNotify

    @SerializedName("dia")
    val dia: PredDay? = null

    /**
     * Returns dia only when its utime is nonzero and not earlier than now. An unregistered
     * timezone id falls back to the system default zone.
     */
    fun getValidDay(): PredDay? {
        //obtiene la timeZone
        val zone = if (TimeZoneRegistry.getInstance().containsZoneId(timezone)) ZoneId.of(timezone) else ZoneId.systemDefault()

        //obtiene el actual time en milis usando el TimeZone
        val nowLong = ZonedDateTime.now(zone).toInstant().toEpochMilli()

        //miramos si el dia a devolver es válido
        if (dia == null || dia.utime.end.toInt() == 0 || dia.utime.end < nowLong) return null

        return dia
    }

    /**
     * Returns null when there is no valid day or it has fewer than two hours. With hourly 10:00,
     * 11:00, 12:00, the half gap is 30 min. At 10:40 the loop keeps 11:00, then stops at 10:00
     * because 10:30 has passed.
     */
    fun getCurrentHour(): PredHour? {
        val day = getValidDay()?: return null

        //el siguiente o el actual día/hora a devolver
        var hour: PredHour? = null
        // The half gap comes only from the first two entries, so the hours are taken as evenly
        // spaced.
        val arrayHours = day.horas

        //buscamos la hora correcta
        if (arrayHours.size >= 2) {
            //obtenemos el nLoop de calculo
            val nLoop = (arrayHours[1].utime - arrayHours[0].utime) / 2

            //obtenemos el tiempo actual
            val currentTime = System.currentTimeMillis()

            //por defecto la última
            hour = arrayHours[arrayHours.size - 1]

            //si aún no supera ese utime + nLoop entonces es la actual
            for (i in arrayHours.size - 2 downTo 0) {
                if (currentTime < (arrayHours[i].utime + nLoop)) hour = arrayHours[i]
                else break
            }
        }

        return hour
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredCurrentResponse) return false

        if (timezone != other.timezone) return false

        if (expires != other.expires) return false
        if (notify != other.notify) return false
        if (dia != other.dia) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timezone.hashCode()
        result = 31 * result + expires.hashCode()
        result = 31 * result + notify.hashCode()
        result = 31 * result + (dia?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PredCurrentResponse(timezone=$timezone, expires=$expires, notify=$notify, dia=$dia)"
    }


}
