/*
 * CMPConfigurationView calls finalizarTerminos on the application context when that context
 * implements this interface; sendTokenID accepts a nullable WebView.
 */
package com.obvavia.cmp.ui

import android.webkit.WebView

/**
 * Acciones del dialog de consentimiento sobre la actividad que lo muestra
 */
interface CMPDialogCallback {
    fun aceptarTerminosPro()

    fun aceptarTerminosFree()

    /**
     * Every end of the consent flow (saved, closed, offline, timeout, page error) lands here.
     */
    fun finalizarTerminos()

    fun sendTokenID(view: WebView?)
}
