package home

import androidx.recyclerview.widget.h_2
import aplicacion.AdapterLocalidad

internal class LocalidadDiffCallback(
    private val oldElementosLocalidadList: List<AdapterLocalidad.SectionType?>,
    private val newElementosLocalidadList: List<AdapterLocalidad.SectionType?>
) :
    h_2.b_2() {
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosLocalidadList[oldItemPosition]
        val new = newElementosLocalidadList[newItemPosition]
        // Content check uses equals on the whole section, so two null entries match.
        return old == new
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosLocalidadList[oldItemPosition]
        val new = newElementosLocalidadList[newItemPosition]

        // Ids are compared by reference rather than equals. A null section on both sides yields
        // null === null, so they count as the same item.
        val elementIdEquals = old?.getId() === new?.getId()

        return elementIdEquals
    }

    /**
     * e reports the old list size, d the new list size.
     */
    override fun e(): Int {
        return oldElementosLocalidadList.size
    }

    override fun d(): Int {
        return newElementosLocalidadList.size
    }
}
