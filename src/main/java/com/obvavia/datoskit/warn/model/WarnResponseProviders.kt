package com.obvavia.datoskit.warn.model

import M4.c_2
import java.io.Serializable

/**
 * Keyed by Int, the same type as the provider field of WarnDetailObject and WarnResponseLocality.
 */
data class WarnResponseProviders(
    @c_2("providers") val providers: HashMap<Int, WarnProviderObject>
): Serializable {
}
