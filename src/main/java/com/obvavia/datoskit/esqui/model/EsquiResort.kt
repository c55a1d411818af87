/*
 * Wraps one nullable EsquiResortData, which Gson reads from the JSON key "resort".
 */
package com.obvavia.datoskit.esqui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EsquiResort(
    @SerializedName("resort")
    val resort: EsquiResortData?,
) : Serializable
