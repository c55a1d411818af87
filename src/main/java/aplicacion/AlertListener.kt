package aplicacion

import alertas.ResponseCallback

/**
 * Accepts alert responses but never reads the received list.
 */
class AlertListener internal constructor() : ResponseCallback {

    override fun onAlertsReceived(alertasList: ArrayList<*>) {
    }
}
