/*
 * An air-quality callback whose completion hook does nothing.
 */
package aplicacion

import airquality.QAirCallback

class NoOpCallback : QAirCallback {
    override fun onDone() = Unit
}
