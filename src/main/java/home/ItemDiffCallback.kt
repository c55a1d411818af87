/*
 * DiffUtil rules for ski resort rows.
 */
package home

import androidx.recyclerview.widget.DiffUtil
import aplicacion.EsquiResortAdapter

/**
 * Ski resort rows match by their equals, which compares same-class rows by id, type or
 * description.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<EsquiResortAdapter.ResortItemType>() {
    /**
     * Both checks share one equals, so a row matched as the same item is always reported unchanged
     * and is not rebound by the diff. A row whose equals result changes is removed and inserted
     * instead.
     */
    override fun areItemsTheSame(oldItem: EsquiResortAdapter.ResortItemType, newItem: EsquiResortAdapter.ResortItemType): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: EsquiResortAdapter.ResortItemType, newItem: EsquiResortAdapter.ResortItemType): Boolean {
        return oldItem == newItem
    }
}
