/*
 * Builds a legend list whose rows are laid out according to the AQI provider read from
 * preferences. For provider 2, each row shows its unit description as a rounded badge filled with
 * the row colour, and the range group is hidden. For any other provider, the badge is made
 * invisible and the row shows numeric range bounds from QAirLabels. The last level, index 5, shows
 * only " + lower bound". Each row takes its fill colour from colors and its text colour from
 * textColors at the same position.
 */
package airquality

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemListBinding
import config.LocaleManager2
import config.PreferenciasStore
import utiles.Util

class LegendWithTextAdapter(
    private val activity: Activity,
    private val colors: ArrayList<String>,
    private val textColors: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val preferences: PreferenciasStore = PreferenciasStore.getInstance(activity)
    /**
     * The wrapped context is built once and used both for the label lookups and for the dpToPixels
     * conversions.
     */
    private val formatter: Context = LocaleManager2.Companion.getInstance().wrapContext(activity, preferences)


    fun bindItem(holder: LegendWithTextViewHolder, i: Int) {
        // The provider is read again on every bind, so rows bound after the preference changes use
        // the new provider's labels and layout.
        val proveedor: Int = preferences.getProveedorAqi()
        holder.binding.image.imageTintList = ColorStateList.valueOf(Color.parseColor(colors[i]))
        val qAirLabels = QAirLabels()
        holder.binding.footer.text = qAirLabels.getUnitDescription(i, formatter, proveedor)
        holder.binding.label.text = qAirLabels.getQualityDescription(i, formatter, proveedor)
        // The caption appears only above the first row and shows the scale name for the current
        // provider. The GONE branch resets recycled holders.
        if (i == 0) {
            holder.binding.caption.visibility = View.VISIBLE
            holder.binding.caption.text = qAirLabels.getScaleLabel(proveedor, formatter)
        } else {
            holder.binding.caption.visibility = View.GONE
        }
        // textColors is indexed by the same position as colors, while getItemCount uses
        // colors.size, so textColors must be at least as long as colors.
        val iColor = Color.parseColor(textColors[i])
        if (proveedor == 2) {
            holder.binding.group.visibility = View.GONE
            // WRAP_CONTENT makes the footer only as wide as its text, so the rounded background
            // hugs the text like a badge.
            holder.binding.footer.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            // cornerRadii takes eight values, an x and y radius for each of the four corners.
            // Setting all of them to 8f rounds every corner equally, measured in pixels.
            gradientDrawable.cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f)
            gradientDrawable.setColor(Color.parseColor(colors[i]))
            holder.binding.footer.background = gradientDrawable
            val layoutParams =
                holder.binding.label.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = Util.dpToPixels(10, formatter).toInt()
            // The layout params are assigned back so the view applies the new top margin.
            holder.binding.label.layoutParams = layoutParams
            // For provider 2 the badge text takes the text colour, and its background takes the
            // fill colour from colors.
            holder.binding.footer.setTextColor(iColor)
        } else {
            // INVISIBLE keeps the footer's space in the layout, unlike GONE, so the group keeps
            // its position.
            holder.binding.footer.visibility = View.INVISIBLE
            holder.binding.group.visibility = View.VISIBLE
            if (i == 5) {
                // The last level shows only its lower bound
                holder.binding.detail.text =
                    " + " + qAirLabels.getRangeBounds(i, formatter, proveedor)!!.get(0)
                val layoutParams6 =
                    holder.binding.detail.layoutParams as ConstraintLayout.LayoutParams
                // The left margin comes from dpToPixels(56) truncated to Int, and it shifts the
                // lone lower bound to the right.
                layoutParams6.leftMargin = Util.dpToPixels(56, formatter).toInt()
                holder.binding.detail.layoutParams = layoutParams6
                holder.binding.notes.visibility = View.GONE
                holder.binding.divider.visibility = View.INVISIBLE
            } else {
                // The divider and notes are shown again here because a recycled holder may have
                // been bound at index 5, which hid them.
                holder.binding.divider.visibility = View.VISIBLE
                holder.binding.notes.visibility = View.VISIBLE
                // The !! throws NullPointerException if getRangeBounds returns null, and the cast
                // throws ClassCastException if the element is not numeric. toInt drops any
                // fraction, so 12.9 shows as "12".
                holder.binding.detail.text =
                    (qAirLabels.getRangeBounds(i, formatter, proveedor)!!.get(0) as Number).toInt()
                        .toString()
                holder.binding.notes.text =
                    (qAirLabels.getRangeBounds(i, formatter, proveedor)!!.get(1) as Number).toInt()
                        .toString()
            }
        }
        // These colours are applied for every provider, including to views that the current branch
        // has hidden.
        holder.binding.divider.setBackgroundColor(iColor)
        holder.binding.detail.setTextColor(iColor)
        holder.binding.notes.setTextColor(iColor)
        holder.binding.valueOne.setTextColor(iColor)
        holder.binding.valueTwo.setTextColor(iColor)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegendWithTextViewHolder {
        // The theme is set on the activity before each row is inflated, so item_list is styled
        // with ListDialogLight.
        activity.setTheme(R.style.ListDialogLight)
        return LegendWithTextViewHolder(
            activity.getLayoutInflater().inflate(R.layout.item_list, parent, false)
        )
    }

    /**
     * The row count follows colors alone, so index 5 is reached only when colors has at least six
     * entries.
     */
    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast always succeeds because onCreateViewHolder only creates
        // LegendWithTextViewHolder.
        bindItem(holder as LegendWithTextViewHolder, position)
    }

    inner class LegendWithTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemListBinding.bind(view)
    }
}
