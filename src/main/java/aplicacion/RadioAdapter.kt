/*
 * Shows a fixed array of strings as a single-choice list of radio rows. Rows are built in getView
 * from radio_button, whose first child is the RadioButton and second the label, and getCount reads
 * the array directly. The row at selectedPosition is drawn checked, and when showFirstIcon is set,
 * the first row's label carries the pi_band icon.
 */
package aplicacion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import utiles.Util

class RadioAdapter(contexto: Context, cadena: Array<String>, showFirstIcon: Boolean) : ArrayAdapter<String>(contexto, 0) {

    /**
     * The Context This Array has been instanced with.
     * Use it in convertView to inflate new Views
     * @see android.widget.ArrayAdapter.getView()
     */
    private val context: Context
    private val items: Array<String>
    /**
     * Row index drawn as checked. setSelectedPosition changes it without notifying the adapter, so
     * rows update only when they are next drawn.
     */
    private var selectedPosition = 0
    private var showFirstIcon = false

    init {
        context = contexto
        items = cadena
        this.showFirstIcon = showFirstIcon
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: ViewGroup
        val holder: RadioHolder

        if (convertView == null) {
            rowView = View.inflate(context, R.layout.radio_button, null) as ViewGroup
            holder = RadioHolder()
            holder.setRadio(rowView.getChildAt(0) as RadioButton)
            holder.setLabel(rowView.getChildAt(1) as TextView)
            // A click on the row is passed on to the ListView as a click on the item with the row's id
            rowView.setOnClickListener { view ->
                (parent as ListView).performItemClick(parent.getChildAt(view.id),
                        view.id, parent.getItemIdAtPosition(view.id))
            }
            // The radio itself ignores clicks, so a tap goes to the row listener and the check
            // state comes only from selectedPosition.
            holder.radio?.isClickable = false
            rowView.setTag(holder)
        } else {
            rowView = convertView as ViewGroup
            holder = rowView.getTag() as RadioHolder
        }

        // The icon is set or removed on every bind because a recycled row may have come from
        // position 0. The padding value is in pixels.
        if (showFirstIcon && position == 0) {
            val iconBand = Util.loadDrawable(context, R.drawable.pi_band, null)
            holder.label?.setCompoundDrawablesWithIntrinsicBounds(iconBand, null, null, null)
            holder.label?.compoundDrawablePadding = 5
        } else {
            holder.label?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        holder.label?.text = items[position]
        // Each radio is unchecked first and then checked only for the selected position, so
        // recycled rows never keep a stale check.
        holder.radio?.setChecked(false)

        // The row id is the position that the click listener passes to performItemClick.
        rowView.setId(position)

        if (selectedPosition == position) {
            holder.radio?.setChecked(true)
        }

        return rowView
    }

    private inner class RadioHolder {
        var radio: RadioButton? = null
            private set
        var label: TextView? = null
            private set

        fun setRadio(radio: RadioButton) {
            this.radio = radio
        }

        fun setLabel(label: TextView) {
            this.label = label
        }
    }
}
