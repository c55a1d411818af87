/*
 * Lets DiffUtil compare two row lists of the hourly adapter, matching items by id and contents by
 * equality.
 */
package hora

import androidx.recyclerview.widget.DiffUtil
import aplicacion.AdapterHora.ListaElemento

class HoraElementosDiffCallback(
    private val oldElementosLocalidadList: List<ListaElemento>,
    private val newElementosLocalidadList: List<ListaElemento>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldElementosLocalidadList.size
    override fun getNewListSize(): Int = newElementosLocalidadList.size
    override fun areContentsTheSame(itemPos: Int, newItemPos: Int) = oldElementosLocalidadList[itemPos] == newElementosLocalidadList[newItemPos]
    /**
     * Rows count as the same item only when their ids are the same reference, not merely equal.
     */
    override fun areItemsTheSame(itemPos: Int, newItemPos: Int) = oldElementosLocalidadList[itemPos]?.id === newElementosLocalidadList[newItemPos]?.id
}
