/*
 * One provider entry as Gson reads it: a name, an optional description and a URL.
 */
package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnProviderObject(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("url") val url: String
): Serializable {

}
