/*
 * Implements ResponseCallback with a handler that discards every response.
 */
package aplicacion

import alertas.ResponseCallback

class NoOpAlertCallbackOne : ResponseCallback {
    override fun onResponse(warnResponse: ArrayList<com.obvavia.datoskit.warn.api.WarnResponse?>) = Unit
}
