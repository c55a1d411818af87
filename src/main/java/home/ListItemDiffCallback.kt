package home

import androidx.recyclerview.widget.DiffUtil
import aplicacion.TiempoListAdapter

/**
 * Pager items match by their equals, which compares same-class items by id, type or description.
 */
class ListItemDiffCallback : DiffUtil.ItemCallback<TiempoListAdapter.ListItem>() {
    override fun areItemsTheSame(oldItem: TiempoListAdapter.ListItem, newItem: TiempoListAdapter.ListItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TiempoListAdapter.ListItem, newItem: TiempoListAdapter.ListItem): Boolean {
        return oldItem == newItem
    }
}
