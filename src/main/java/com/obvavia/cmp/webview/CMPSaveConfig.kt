/*
 * Stores the web form's consent values in CMPPreferences, checking and writing each of the five
 * values on its own. The class is open so CMPSaveConfigAuto can reuse it with trimmed inputs and
 * no custom consent.
 */
package com.obvavia.cmp.webview

import android.content.Context
import com.obvavia.cmp.CMPTCString
import com.obvavia.cmp.util.CMPPreferences

/**
 * Guarda el consentimiento que devuelve el formulario web: el TC string con los valores IABTCF que
 * se leen de él, y los AddtlConsent y CustomConsent en sus dos formas (IABTCF la decodificada,
 * OBVAVIA la codificada que se devuelve al formulario).
 */
open class CMPSaveConfig(
    private val context: Context,
    private val tcString: String?,
    private val addtlConsentEncoded: String?,
    private val addtlConsentDecoded: String?,
    private val customConsentEncoded: String?,
    private val customConsentDecoded: String?
) {

    /**
     * The page passes the text "undefined" for a missing field; such values, like null ones, are
     * not stored and leave the previous value in place.
     */
    fun saveConfigurationSimple() {
        val prefs = CMPPreferences.getInstance(context)
        if (isValid(tcString)) {
            prefs.setIABTCF_TCString(tcString)
            // After the raw string is stored, a CMPTCString built on it runs buildSimpleTCString;
            // an invalid tcString skips both steps.
            CMPTCString(context, tcString, null, null).buildSimpleTCString(context)
        }
        // Each write is independent, so an invalid value never blocks the others.
        if (isValid(addtlConsentDecoded)) prefs.setIABTCF_AddtlConsent(addtlConsentDecoded)
        if (isValid(addtlConsentEncoded)) prefs.setOBVAVIA_AddtlConsent(addtlConsentEncoded)
        if (isValid(customConsentDecoded)) prefs.setIABTCF_CustomConsent(customConsentDecoded)
        if (isValid(customConsentEncoded)) prefs.setOBVAVIA_CustomConsent(customConsentEncoded)
    }

    private fun isValid(value: String?): Boolean {
        // null, "" and "undefined" are rejected, while "Undefined" or " undefined" pass, because
        // the comparison is exact.
        return !value.isNullOrEmpty() && value != "undefined"
    }
}
