/*
 * Three optional texts under the keys phen, description and detail, the same kinds of text a
 * WarnDetailObject carries.
 */
package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnTranslationObject(
    @SerializedName("phen") val phen: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("detail") val detail: String?
): Serializable {

}
