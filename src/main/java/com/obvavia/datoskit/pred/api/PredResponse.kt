/*
 * Gson model of one forecast entry with time-based lookups over its day list. futureDays drops
 * days whose end time is zero or earlier than the current instant, and getDay picks from those the
 * last day that starts before now plus a number of days; today is getDay(0). currentHour and
 * countRemainingHours scan today's hourly list backwards, using half the gap between the first two
 * hours as the match window. equals, hashCode and toString all cover model, uid, timezone,
 * expires, notify and dias.
 */
package com.obvavia.datoskit.pred.api

import com.google.gson.annotations.SerializedName

import app.config.StringConstants

import com.obvavia.datoskit.pred.model.PredDay
import com.obvavia.datoskit.pred.model.PredHour
import com.obvavia.datoskit.pred.model.PredNotify
import com.obvavia.datoskit.util.TimeZoneRegistry

import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime

class PredResponse() : Serializable {
    @SerializedName("model")
    private lateinit var model:String

    @SerializedName("uid")
    private lateinit var uid:String

    @SerializedName("timezone")
    lateinit var timezone:String
        private set

    @SerializedName("expires")
    var expires:Long = 0L

    @SerializedName("notify")
    lateinit var notify:PredNotify
        private set

    @SerializedName("dias")
    var dias: ArrayList<PredDay>? = null
        private set

    private val today: PredDay?
        get() = getDay(0)

    fun getDay(plus: Int): PredDay? {

        // Example: plus 1 gives 86400000 ms, so the target is this time tomorrow.
        val plusMs = (86400 * 1000L) * plus

        val predMs = System.currentTimeMillis() + plusMs

        val days = futureDays

        // last remaining day that starts before the target time
        val hList = ArrayList<PredDay>()

        if (days.isNotEmpty()) {
            for (day in days) {
                // Days with a zero start are never matched.
                if (day.utime.start.toInt() != 0 && day.utime.start < predMs) {
                    hList.add(day)
                }
            }
        }

        // List order is kept, so this is the latest match only when dias is in time order.
        return if (hList.isNotEmpty()) hList[hList.size - 1] else null
    }

    val futureDays: ArrayList<PredDay>
        get() {

            // A zone id the registry does not contain falls back to the device zone.
            val currentDateandTime: ZonedDateTime = if (TimeZoneRegistry.getInstance().containsZoneId(timezone)) {
                ZonedDateTime.now(ZoneId.of(timezone))
            }else{
                ZonedDateTime.now(ZoneId.systemDefault())
            }

            val currentMillis = currentDateandTime.toInstant().toEpochMilli()

            val days = dias

            return if (days == null || days.isEmpty()) {
                ArrayList()
            } else {
                val young: ArrayList<PredDay> = ArrayList()

                for (day in days) {
                    // A day stays while its end is at or after now, so the day in progress is
                    // kept.
                    if (day.utime.end.toInt() != 0 && day.utime.end >= currentMillis) {
                        young.add(day)
                    }
                }
                young
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredResponse) return false

        val that = other
        return model == that.model && uid == that.uid && timezone == that.timezone && expires == that.expires && notify == that.notify && dias == that.dias
    }

    val currentHour: PredHour?
        get() {
            val currentDay = today
            var hour: PredHour? = null
            if (currentDay != null) {
                val h = currentDay.horas
                // Fewer than two hours gives no spacing, so the result stays null.
                if (h.size >= 2) {
                    // Example: hours 3600000 ms apart give a window of 1800000 ms; the same window
                    // is applied to every hour.
                    val hourSeparation = (h[1].utime - h[0].utime) / 2

                    val actual = System.currentTimeMillis()

                    // Walks back from the last hour while an hour plus the window is still after
                    // now; with hours at 10:00, 11:00 and 12:00 and the time 10:40, the walk stops
                    // at 10:00 and returns 11:00.
                    hour = h[h.size - 1]
                    var cont = h.size - 2

                    while (cont >= 0) {
                        if (h[cont].utime + hourSeparation > actual) {
                            hour = h[cont]
                            cont--
                        } else cont = -1
                    }
                }
            }

            return hour
        }

    override fun hashCode(): Int {
        // Reading the lateinit model, uid, timezone or notify before Gson has filled them throws.
        var result = model.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + expires.hashCode()
        result = 31 * result + notify.hashCode()
        result = 31 * result + dias.hashCode()
        return result
    }

    /**
     * Same backward walk as currentHour, but each index checked adds one, including the one that
     * stops the walk; with hours at 10:00, 11:00 and 12:00 and the time 10:40 it returns 2, and it
     * returns null when there is no today or fewer than two hours.
     */
    fun countRemainingHours(): Int? {
        val currentDay = today
        var i: Int? = null
        if (currentDay != null) {
            val h = currentDay.horas
            if (h.size >= 2) {
                i = 0
                val hourSeparation = (h[1].utime - h[0].utime) / 2

                val actual = System.currentTimeMillis()

                val hour = h[h.size - 1]
                var cont = h.size - 2

                while (cont >= 0) {
                    if (h[cont].utime + hourSeparation > actual) {
                        h[cont]
                        cont--
                    } else cont = -1
                    i = i!!.plus(1)
                }
            }
        }
        return i
    }

    fun hasDays(): Boolean {
        // True only when dias is set and getDay(0) finds a day that has started and not yet ended.
        return dias != null && getDay(0) != null
    }

    override fun toString(): String {
        // The StringConstants prefix is followed directly by the model value.
        return StringConstants.PRED_RESPONSE_TO_STRING + model + ", " +
                "uid=" + uid + ", "+
                "timezone=" + timezone + ", " +
                "expires=" + expires + ", " +
                "notify=" + notify + ", " +
                "dias=" + dias + ")"
    }
}
