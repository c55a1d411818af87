/*
 * Table from provider number to provider details; Gson turns the JSON object's string keys into
 * Int keys.
 */
package com.obvavia.datoskit.warn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WarnResponseProviders(
    @SerializedName("providers") val providers: HashMap<Int, WarnProviderObject>
): Serializable {
}
