/*
 * A flag stops the receiver from being unregistered twice. Whichever of stop or destroy comes
 * first unregisters it, and later calls only clear registerReceiver2 again.
 */
package aplicacion

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/** Unregisters [AdapterLocalidad.receiver] when its lifecycle owner stops or is destroyed. */
class UnregisterLifecycleObserver(
    private val unregistered: Ref.BooleanRef,
    private val localidad: AdapterLocalidad,
) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        // Android's unregisterReceiver throws when the receiver is not registered, so it is called
        // only while the flag is unset.
        if (!unregistered.element) localidad.activity.unregisterReceiver(localidad.receiver)
        localidad.registerReceiver2 = null
        unregistered.element = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (!unregistered.element) localidad.activity.unregisterReceiver(localidad.receiver)
        localidad.registerReceiver2 = null
        unregistered.element = true
    }
}
