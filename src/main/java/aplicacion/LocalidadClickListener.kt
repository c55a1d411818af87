/*
 * Sends each click to AdapterLocalidad.DiasHolder.onFaqClick, together with its adapter and the
 * mutable position box as it stands at click time.
 */
package aplicacion

import android.view.View
import kotlin.jvm.internal.Ref

class LocalidadClickListener(
    val adapter: AdapterLocalidad,
    val positionRef: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        AdapterLocalidad.DiasHolder.onFaqClick(adapter, positionRef, view)
    }
}
