/*
 * Wraps the list of days, each holding its risk and warnings.
 */
package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnResponseWarnings(
    @SerializedName("days") val days: ArrayList<WarnDetailDay>
): Serializable {
}
