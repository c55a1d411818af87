/*
 * Tells DiffUtil how two lists of day forecasts differ: the same item when both share the
 * identical day object, the same contents when the forecasts are equal.
 */
package hora

import androidx.recyclerview.widget.DiffUtil
import prediccion.DayForecast

class HoraDiasDiffCallback(private val oldElementosLocalidadList: List<DayForecast>, private val newElementosLocalidadList: List<DayForecast>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldElementosLocalidadList.size
    override fun getNewListSize(): Int = newElementosLocalidadList.size
    override fun areContentsTheSame(itemPos: Int, newItemPos: Int) = oldElementosLocalidadList[itemPos] == newElementosLocalidadList[newItemPos]
    /**
     * The === check compares references, so equal but separate day values count as different
     * items.
     */
    override fun areItemsTheSame(itemPos: Int, newItemPos: Int) = oldElementosLocalidadList[itemPos].day === newElementosLocalidadList[newItemPos].day
}
