package com.obvavia.datoskit.warn.model

import M4.c_2
import java.io.Serializable

/**
 * Every field is nullable, so any translated part may be missing.
 */
data class WarnTranslationObject(
    @c_2("phen") val phen: String?,
    @c_2("description") val description: String?,
    @c_2("detail") val detail: String?
): Serializable {

}
