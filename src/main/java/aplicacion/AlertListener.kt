/*
 * Implements ResponseCallback with an onResponse that ignores every list of warn responses it
 * receives.
 */
package aplicacion

import alertas.ResponseCallback
import com.obvavia.datoskit.warn.api.WarnResponse

class AlertListener internal constructor() : ResponseCallback {

    override fun onResponse(warnResponse: ArrayList<WarnResponse?>) {
    }
}
