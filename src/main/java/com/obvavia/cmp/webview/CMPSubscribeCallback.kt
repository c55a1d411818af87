/*
 * One no-argument method; the implementer decides what a subscribe press does.
 */
package com.obvavia.cmp.webview

/**
 * Se pulsa la opción de suscribirse en el formulario web
 */
interface CMPSubscribeCallback {
    fun cmpSubscribePressed()
}
