package last

import androidx.recyclerview.widget.h_2

class AdapterLastDiffCallback(oldElementosHomeList: List<FeedAdapter.FeedItem?>, newList: List<FeedAdapter.FeedItem?>) :
    h_2.b_2() {

    private val oldList: List<FeedAdapter.FeedItem?>
    private val newList: List<FeedAdapter.FeedItem?>

    init {
        this.oldList = oldElementosHomeList
        this.newList = newList
    }

    override fun e(): Int {
        return oldList.size
    }

    override fun d(): Int {
        return newList.size
    }

    /**
     * Whole items are compared with equals.
     */
    override fun a(oldIndex: Int, newIndex: Int): Boolean {
        return oldList[oldIndex] == newList[newIndex]
    }

    /**
     * Item ids are compared by reference. Null items on both sides count as the same, because null
     * === null.
     */
    override fun b(oldIndex: Int, newIndex: Int): Boolean {
        return oldList[oldIndex]?.itemId === newList[newIndex]?.itemId
    }

}
