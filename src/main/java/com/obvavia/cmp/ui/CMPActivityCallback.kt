/*
 * One method receives a flag, loaded, when CMP loading ends.
 */
package com.obvavia.cmp.ui

/**
 * Recibe el final de la carga de datos del CMP (lista de vendors o consentimiento por defecto)
 */
interface CMPActivityCallback {
    fun cmpLoadedResponse(loaded: Boolean)
}
