/*
 * One method receiving an Int; this interface sets no range for it.
 */
package com.obvavia.cmp.webview

/**
 * Recibe el nivel de aceptación elegido en el formulario web
 */
interface CMPPropertyCallback {
    fun cmpSetProperty(property: Int)
}
