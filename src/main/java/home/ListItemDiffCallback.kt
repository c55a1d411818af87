/*
 * Both checks use the same equals, so any page kept as the same item is also reported unchanged
 * and is never rebound as a change.
 */
package home

import androidx.recyclerview.widget.DiffUtil
import aplicacion.TiempoListAdapter.ListItem

/** Pages of the forecast pager are the same page, with the same contents, when they are equal. */
class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}
