package com.obvavia.datoskit.warn.api

import M4.c_2
import com.obvavia.datoskit.warn.model.WarnResponseLocality
import com.obvavia.datoskit.warn.model.WarnResponseLocalityCount
import com.obvavia.datoskit.warn.model.WarnResponseProviders
import java.io.Serializable

/**
 * All three parts are nullable, so a response may carry any combination of locality, counts and
 * providers.
 */
data class WarnResponseType(
    @c_2("locality") val locality: WarnResponseLocality?,
    @c_2("locality_count") val locality_count: WarnResponseLocalityCount?,
    @c_2("providers") val providers: WarnResponseProviders?
): Serializable {
}
