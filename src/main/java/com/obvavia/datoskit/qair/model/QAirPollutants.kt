/*
 * Holds up to six pollutant readings decoded by Gson from the JSON keys shown. Every field is
 * nullable with a null default, and the class is Serializable so it can be passed as one value.
 */
package com.obvavia.datoskit.qair.model

import com.google.gson.annotations.SerializedName

import app.wear.config.WearConstants

import java.io.Serializable

data class QAirPollutants(
    @SerializedName("pm2p5") val pm2p5: QAirPollutant? = null,
    @SerializedName("pm10") val pm10: QAirPollutant? = null,
    @SerializedName("o3") val o3: QAirPollutant? = null,
    @SerializedName("no2") val no2: QAirPollutant? = null,
    @SerializedName("so2") val so2: QAirPollutant? = null,
    @SerializedName("co") val co: QAirPollutant? = null
) : Serializable {

    /**
     * Built by string concatenation, so a missing reading prints as null. The label before o3
     * comes from WearConstants.POLLUTANTS_O3_SEPARATOR instead of a literal.
     */
    override fun toString(): String =
        "QAirPollutants(pm2p5=" + pm2p5 + ", pm10=" + pm10 + WearConstants.POLLUTANTS_O3_SEPARATOR + o3 +
            ", no2=" + no2 + ", so2=" + so2 + ", co=" + co + ")"
}
