/*
 * Gives DiffUtil the sizes and comparisons for two lists of nullable feed items, matching items by
 * reference identity of their ids and contents by equals.
 */
package last

import androidx.recyclerview.widget.DiffUtil

class AdapterLastDiffCallback(oldElementosHomeList: List<FeedAdapter.FeedItem?>, newList: List<FeedAdapter.FeedItem?>) :
    DiffUtil.Callback() {

    private val oldList: List<FeedAdapter.FeedItem?>
    private val newList: List<FeedAdapter.FeedItem?>

    init {
        this.oldList = oldElementosHomeList
        this.newList = newList
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        return oldList[oldIndex] == newList[newIndex]
    }

    override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
        // Two null entries, or two entries with null ids, compare as the same item.
        return oldList[oldIndex]?.id === newList[newIndex]?.id
    }

}
