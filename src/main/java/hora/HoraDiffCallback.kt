/*
 * DiffUtil rules for the day pages: identity by the day reference, contents by DayForecast
 * equality.
 */
package hora

import androidx.recyclerview.widget.DiffUtil
import prediccion.DayForecast

/**
 * Same rules as HoraDiasDiffCallback, for the pager's ListAdapter: the same day object is the same
 * item, and contents match by equals.
 */
class HoraDiffCallback : DiffUtil.ItemCallback<DayForecast>() {
    /**
     * === compares references, so a rebuilt day object with equal values counts as a new item.
     */
    override fun areItemsTheSame(oldItem: DayForecast, newItem: DayForecast) = oldItem.day === newItem.day
    override fun areContentsTheSame(oldItem: DayForecast, newItem: DayForecast) = oldItem == newItem
}
