/*
 * Identity and contents both use equals, so a matched feed row is never rebound by the diff; any
 * difference shows as a removal plus an insertion.
 */
package last

import androidx.recyclerview.widget.DiffUtil

/**
 * Feed rows match by their equals, which compares same-class rows by id, type or description.
 */
class AdapterLastItemCallback : DiffUtil.ItemCallback<FeedAdapter.FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedAdapter.FeedItem, newItem: FeedAdapter.FeedItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FeedAdapter.FeedItem, newItem: FeedAdapter.FeedItem): Boolean {
        return oldItem == newItem
    }
}
