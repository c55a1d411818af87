/*
 * Supplies DiffUtil with list sizes and per-position checks for locality screen sections. Sections
 * count as the same item when their getId results are the same reference, and as unchanged when
 * the sections are equal.
 */
package home

import androidx.recyclerview.widget.DiffUtil
import aplicacion.AdapterLocalidad

internal class LocalidadDiffCallback(
    private val oldElementosLocalidadList: List<AdapterLocalidad.SectionType?>,
    private val newElementosLocalidadList: List<AdapterLocalidad.SectionType?>
) :
    DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosLocalidadList[oldItemPosition]
        val new = newElementosLocalidadList[newItemPosition]
        return old == new
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosLocalidadList[oldItemPosition]
        val new = newElementosLocalidadList[newItemPosition]

        // Two null sections match because both safe calls yield null and null === null holds; a
        // null section also matches a section whose getId returns null.
        val elementIdEquals = old?.getId() === new?.getId()

        return elementIdEquals
    }

    /**
     * getOldListSize reports the old list size, getNewListSize the new list size.
     */
    override fun getOldListSize(): Int {
        return oldElementosLocalidadList.size
    }

    override fun getNewListSize(): Int {
        return newElementosLocalidadList.size
    }
}
