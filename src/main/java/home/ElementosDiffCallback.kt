/*
 * DiffUtil compares two snapshots of localities: a row keeps its identity when its meteoID
 * matches, and it is redrawn unless the whole Locality is equal.
 */
package home

import androidx.recyclerview.widget.DiffUtil
import localidad.Locality

class ElementosDiffCallback(oldElementosLocalidadList: List<Locality>, newElementosLocalidadList: List<Locality>) : DiffUtil.Callback() {
    private val oldList = oldElementosLocalidadList
    private val newList = newElementosLocalidadList

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows that share a meteoID count as the same item, even if other fields differ.
        // areContentsTheSame then decides whether the row needs rebinding.
        return oldList[oldItemPosition].meteoID == newList[newItemPosition].meteoID
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
