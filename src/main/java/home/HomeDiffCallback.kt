/*
 * Tells DiffUtil how two home row lists differ. Rows count as the same item when their element ids
 * are the same reference. Rows count as having the same contents when they are equal.
 */
package home

import androidx.recyclerview.widget.DiffUtil

class HomeDiffCallback(
    private val oldElementosHomeList: List<HomeAdapter.HomeElement?>,
    private val newElementosHomeList: List<HomeAdapter.HomeElement?>
) :
    DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosHomeList[oldItemPosition]
        val new = newElementosHomeList[newItemPosition]
        return old == new
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosHomeList[oldItemPosition]
        val new = newElementosHomeList[newItemPosition]

        // Compares ids with ===, so two null rows match, while id objects that are equal but not
        // the same instance do not match.
        val elementIdEquals = old?.getElementId() === new?.getElementId()

        return elementIdEquals
    }

    /**
     * getOldListSize gives the old list size, getNewListSize the new one.
     */
    override fun getOldListSize(): Int {
        return oldElementosHomeList.size
    }

    override fun getNewListSize(): Int {
        return newElementosHomeList.size
    }
}
