/*
 * Implements ResponseCallback by accepting and ignoring each warning response list.
 */
package aplicacion

class NoOpAlertCallbackTwo : alertas.ResponseCallback {
    override fun onResponse(warnResponse: ArrayList<com.obvavia.datoskit.warn.api.WarnResponse?>) = Unit
}
