/*
 * Gson wrapper holding the daily summary under the wsummary key.
 */
package com.obvavia.datoskit.predSummary.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredSummaryW(@SerializedName("wsummary") val wsummary:PredSummaryDays):
    Serializable {
}
