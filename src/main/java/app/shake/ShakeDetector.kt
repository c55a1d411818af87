/*
 * Turns accelerometer readings into shake callbacks: onSensorChanged scales each axis by Earth
 * gravity, takes the length of the resulting vector and calls the registered ShakeListener when
 * that length exceeds 2.3 g. Nothing fires until setListener has supplied a listener, and passing
 * null stops detection. Every method first returns early if CrashShieldHandler reports this object
 * as crashing, and it hands any throwable to that handler instead of letting it escape.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, this) }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try { } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, this) }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
        val cb = listener ?: return

        // A device at rest reads about (0, 0, 9.81), which scales to a length of 1.0 and stays
        // below the threshold.
        val ax = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
        val ay = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
        val az = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

        // Total acceleration in units of g; more than 2.3 g counts as a shake.
        val gForce = sqrt(ax * ax + ay * ay + az * az)
        if (gForce > 2.3) cb.onShake()
        } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, this) }
    }

    interface ShakeListener {
        fun onShake()
    }

    companion object
}
