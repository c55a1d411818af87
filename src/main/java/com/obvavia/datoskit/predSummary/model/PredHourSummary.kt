/*
 * Gson-mapped forecast for one hour: its utime in epoch milliseconds, which is compared with the
 * clock to pick the current hour, plus symbol, temperature and wind.
 */
package com.obvavia.datoskit.predSummary.model

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.pred.model.PredHourTemp
import com.obvavia.datoskit.pred.model.PredSymbol
import com.obvavia.datoskit.pred.model.PredWind
import java.io.Serializable

class PredHourSummary(@SerializedName("utime") val utime:Long, @SerializedName("simbolo") val simbolo:PredSymbol,
                @SerializedName("temperatura") val temperatura:PredHourTemp, @SerializedName("viento") val viento:PredWind):
    Serializable {
}
