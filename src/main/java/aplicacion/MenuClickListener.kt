/*
 * Forwards every click to MenuNavegador.onRowClick, passing the stored menu, the stored TextView
 * reference and the clicked view.
 */
package aplicacion

import android.widget.TextView

import kotlin.jvm.internal.Ref

class MenuClickListener ( val menu: MenuNavegador,    val ref:Ref.ObjectRef<TextView>) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
       MenuNavegador.onRowClick(menu, ref, v)
    } }
