/*
 * Maps a Gson list of daily forecast summaries, with an expiry and a timezone name, and selects
 * what is still relevant now. getDiasFuturos drops days that have ended, and getCurrentHour takes
 * the first remaining day and picks its current hour by a midpoint rule. Both read the clock on
 * every call.
 */
package com.obvavia.datoskit.predSummary.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.predSummary.model.PredDaySummary
import com.obvavia.datoskit.predSummary.model.PredHourSummary
import com.obvavia.datoskit.util.TimeZoneRegistry
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime

class PredSummaryDays(@SerializedName("expires") private var expires:Long, @SerializedName("timezone") private var timezone:String, @SerializedName("dias") val dias:ArrayList<PredDaySummary>):
    Serializable {

    fun getDiasFuturos():ArrayList<PredDaySummary> {
        val todayTime = ZonedDateTime.now(
            if (TimeZoneRegistry.getInstance().containsZoneId(timezone)) {
                ZoneId.of(timezone)
            }else {
                ZoneId.systemDefault()
            }
        ).toInstant().toEpochMilli()
        if (this.dias.isNotEmpty()) {
            val days = ArrayList<PredDaySummary>()
            for (day in this.dias) {
                // Days whose end converts to zero are skipped, and any other day stays in the list
                // until its end passes.
                if (day.utime.end.toInt() != 0) {
                    if (day.utime.end >= todayTime) {
                        days.add(day)
                    }
                }
            }
            return days
        }else{
            return ArrayList()
        }
    }

    fun getCurrentHour():PredHourSummary? {
        val today = getDiasFuturos().firstOrNull()
        val times = today?.horas ?: ArrayList()
        if(times.size >= 2) {
            // Half the interval between hours: an hour stays current until midway to the next one
            val offset = (times[1].utime - times[0].utime)/2

            val currentTime = System.currentTimeMillis()

            var time:PredHourSummary? = times[times.size-1]

            // Walks back from the second-to-last hour and defaults to the last one. For hours 0,
            // 3600000 and 7200000 ms at now 4000000, the offset is 1800000: i=1 passes (5400000)
            // and i=0 fails (1800000), so the result is hours[1].
            for(i in times.size-2 downTo 0) {
                if((times[i].utime + offset) > currentTime) {
                    time = times[i]
                }else{
                    break
                }
            }
            return time
        }else {
            return null
        }
    }
}
