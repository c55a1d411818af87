/*
 * Satisfies ResponseCallback while doing nothing with the received warnings.
 */
package aplicacion

class NoOpAlertCallbackThree : alertas.ResponseCallback {
    override fun onResponse(warnResponse: ArrayList<com.obvavia.datoskit.warn.api.WarnResponse?>) = Unit
}
