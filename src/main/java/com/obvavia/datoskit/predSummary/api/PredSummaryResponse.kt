/*
 * Gson-mapped summary reply: ok flag, mutable expiry in epoch milliseconds, and the data payload.
 */
package com.obvavia.datoskit.predSummary.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredSummaryResponse(@SerializedName("ok") val ok:Boolean, @SerializedName("expiracion") var expiracion:Long, @SerializedName("data") val data:PredSummaryData):
    Serializable {
}
