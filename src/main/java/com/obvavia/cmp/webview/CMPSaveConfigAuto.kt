package com.obvavia.cmp.webview

import android.app.Activity

/**
 * Guarda el consentimiento que el formulario web ya tenía aceptado (cmp-aaw): el TC string de la
 * cookie euconsent-v2 y el addtl_consent del localStorage.
 */
class CMPSaveConfigAuto(
    context: Activity,
    euConsent: String?,
    addtlConsentEncoded: String?,
    addtlConsentDecoded: String?,
    cmpAaw: Int?
) : CMPSaveConfig(
    context,
    euConsent,
    // evaluateJavascript hands localStorage strings back JSON-quoted.
    addtlConsentEncoded?.trim('"'),
    addtlConsentDecoded?.trim('"'),
    null,
    null
)
