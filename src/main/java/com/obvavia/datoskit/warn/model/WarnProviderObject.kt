package com.obvavia.datoskit.warn.model

import M4.c_2
import java.io.Serializable

/**
 * Name and url are required; only description may be null.
 */
data class WarnProviderObject(
    @c_2("name") val name: String,
    @c_2("description") val description: String?,
    @c_2("url") val url: String
): Serializable {

}
