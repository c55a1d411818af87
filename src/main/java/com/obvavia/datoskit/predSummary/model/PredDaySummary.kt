/*
 * Gson-mapped summary of one forecast day: its time span, symbol code, temperatures, sun data and
 * hourly entries, with utime.end deciding whether the day is still shown.
 */
package com.obvavia.datoskit.predSummary.model

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.pred.model.PredDayTemp
import com.obvavia.datoskit.pred.model.PredSun
import com.obvavia.datoskit.pred.model.PredUtime
import java.io.Serializable

class PredDaySummary(@SerializedName("utime") val utime:PredUtime, @SerializedName("simbolo") val simbolo:Int, @SerializedName("temperatura") val temperatura:PredDayTemp,
    @SerializedName("sol") val sol:PredSun, @SerializedName("horas") val horas:ArrayList<PredHourSummary>):
    Serializable {
}
