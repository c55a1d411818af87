/*
 * Implements ResponseCallback by ignoring every warning list it receives.
 */
package aplicacion

class NoOpAlertCallbackFour : alertas.ResponseCallback {
    override fun onResponse(warnResponse: ArrayList<com.obvavia.datoskit.warn.api.WarnResponse?>) = Unit
}
