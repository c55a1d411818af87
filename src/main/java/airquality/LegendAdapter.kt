/*
 * Builds a legend list in which each row stands for one quality level, tinted with the colour
 * string at that position and labelled through QAirLabels. Every row's text comes from the same
 * index, so QAirLabels must have labels for every position in colors. The locale-wrapped context
 * is built once when the adapter is constructed and is reused for every row. Only the first row
 * shows the extra title.
 */
package airquality

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPanelBinding
import config.LocaleManager2
import config.PreferenciasStore

class LegendAdapter(
    private val activity: Activity,
    private val colors: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val preferences: PreferenciasStore = PreferenciasStore.getInstance(activity)
    /**
     * The wrapped context is created once here and passed to every getUnitLabel and
     * getQualityLabel call.
     */
    private val context: Context = LocaleManager2.Companion.getInstance().wrapContext(activity, preferences)

    fun bindItem(holder: LegendViewHolder, i: Int) {
        val pmConstantes = QAirLabels()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry in colors must be a valid colour string.
        holder.binding.imageOne.imageTintList = ColorStateList.valueOf(Color.parseColor(colors[i]))
        holder.binding.label.text = pmConstantes.getUnitLabel(i, context)
        holder.binding.titleOne.text = pmConstantes.getQualityLabel(i, context)
        // Rows are recycled, so the else branch is needed to hide titleTwo again when a holder
        // that once showed row 0 is rebound to another row.
        if (i == 0) {
            holder.binding.titleTwo.visibility = View.VISIBLE
        } else {
            holder.binding.titleTwo.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegendViewHolder {
        // The theme is set on the activity before each row is inflated, so the inflated views take
        // the ListDialogLight style.
        activity.setTheme(R.style.ListDialogLight)
        return LegendViewHolder(
            activity.getLayoutInflater().inflate(R.layout.item_panel, parent, false)
        )
    }

    /**
     * The row count comes only from colors, so each index handed to QAirLabels is between 0 and
     * colors.size - 1.
     */
    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast always succeeds because onCreateViewHolder only ever returns LegendViewHolder.
        bindItem(holder as LegendViewHolder, position)
    }

    inner class LegendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemPanelBinding.bind(view)
    }
}
