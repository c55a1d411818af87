package home

import androidx.recyclerview.widget.h_2

class HomeDiffCallback(
    private val oldElementosHomeList: List<HomeAdapter.HomeElement?>,
    private val newElementosHomeList: List<HomeAdapter.HomeElement?>
) :
    h_2.b_2() {
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosHomeList[oldItemPosition]
        val new = newElementosHomeList[newItemPosition]
        // Content check uses equals on whole elements, so two null entries also match.
        return old == new
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldElementosHomeList[oldItemPosition]
        val new = newElementosHomeList[newItemPosition]

        // Ids are compared by reference, not equals. Two null elements both yield null and count
        // as the same item.
        val elementIdEquals = old?.getElementId() === new?.getElementId()

        return elementIdEquals
    }

    /**
     * e gives the old list size, d the new one.
     */
    override fun e(): Int {
        return oldElementosHomeList.size
    }

    override fun d(): Int {
        return newElementosHomeList.size
    }
}
