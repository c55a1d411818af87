/*
 * Forwards a view click, with its adapter and latitude and longitude reference holders, to
 * AdapterLocalidad.HurricaneHolder.onHurricaneClick.
 */
package aplicacion

import android.view.View

import kotlin.jvm.internal.Ref

class LocalidadClickListener2 (
    val adapter : AdapterLocalidad,
    val latitude: Ref.DoubleRef,
    val longitude: Ref.DoubleRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        AdapterLocalidad.HurricaneHolder.onHurricaneClick(
            adapter, latitude, longitude, v)
    }
}
