/*
 * Shows a list of hourly forecasts in a RecyclerView, with one row per hour giving the
 * temperature, a weather icon and a time label. The adapter keeps its own list, filled when it is
 * built and swapped wholesale by replaceHoras. onBindViewHolder hands each position to bindHora,
 * which reads that entry and fills the row's views. Each view holder binds the preference layout
 * and puts a click listener on its row.
 */
package aplicacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PreferenceBinding
import config.UnitsFormatter
import prediccion.HourForecast
import utiles.DateFormatter
import utiles.Util

internal class HourAdapter(list: ArrayList<HourForecast>?, private val contexto: Context) : RecyclerView.Adapter<HourAdapter.HourViewHolder>() {

    /**
     * Filled with addAll, so adding or removing items in the caller's list later does not change
     * what the adapter holds.
     */
    private val horas: ArrayList<HourForecast> = ArrayList()
    private val settings: UnitsFormatter = UnitsFormatter(contexto)

    init {
        horas.addAll(list!!)
    }

    private fun getHora(i: Int): HourForecast {
        return horas[i]
    }

    /**
     * A null argument leaves the current hours in place; any other list fully replaces them, in
     * its own order.
     */
    fun replaceHoras(arrayList: ArrayList<HourForecast>?) {
        if (arrayList != null) {
            horas.clear()
            horas.addAll(arrayList)
        }
    }

    fun bindHora(holder: HourViewHolder, i: Int) {
        val viewHolder = holder as HourViewHolder
        val hora = getHora(i)
        // UnitsFormatter turns the raw temperature into display text using the adapter's context.
        viewHolder.binding.myAppCompatTextView4.text = settings.formatTemperatureText(hora.temperature)
        // The icon resource comes from the forecast's textRes and is resolved with the context
        // theme, so themed drawables match the app theme.
        viewHolder.binding.myImageView2.setImageDrawable(Util.loadDrawable(contexto, hora.textRes, contexto.theme))
        val formatter = DateFormatter.getInstance()!!
        // Hour labels are shown without dots
        viewHolder.binding.myTextView2.text =
            hora.formatTime(formatter.timeFormatter(contexto)).replace(". ", "").replace(".", "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        return HourViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.preference, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return horas.size
    }

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        bindHora(holder, position)
    }

    internal class HourViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: PreferenceBinding = PreferenceBinding.bind(itemView)

        init {
            // The listener is set once, when the holder is created, so a recycled row keeps it
            // across rebinds.
            itemView.setOnClickListener(ViewActionClickListener())
        }

        companion object {
            fun clickParent(view: View?) {
                performParentClick(view)
            }

            // Forwards the click to the containing view
            private fun performParentClick(v: View?) {
                // Nothing happens for a null view or for a view that has no parent.
                if (v != null) {
                    val parent = v.parent
                    if (parent != null) {
                        (parent as View).performClick()
                    }
                }
            }
        }
    }
}
