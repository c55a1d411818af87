/*
 * Fills a horizontal chart with one column per hourly forecast, where each column holds a
 * PrecipGraph and a HoraGraph. The pressure and rain bounds and the centre offset are set once,
 * when the adapter is built, and every column gets the same values, so all columns share one
 * scale. Each column also gets its own hour and its neighbours, so it can draw in line with the
 * columns next to it. Which edge column counts as first or last depends on the layout direction.
 */
package aplicacion

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import prediccion.HourForecast
import utiles.DateFormatter
import utiles.HoraGraph
import utiles.PrecipGraph

internal class PrecipAdapter(
    listaHoras: ArrayList<HourForecast>,
    private val maxPresion: Double,
    private val minPresion: Double,
    private val maxLluvia: Double,
    private val minLluvia: Double,
    private val centroX: Int,
    private val context: Context
) : RecyclerView.Adapter<PrecipAdapter.GraphViewHolder>() {

    /**
     * The caller's list is used as it is, not copied.
     */
    private val horas: ArrayList<HourForecast> = listaHoras
    private val formatter: DateFormatter? = DateFormatter.getInstance()
    private val initialCentroX: Int = centroX
    private val resources: Resources = context.resources

    fun bindHora(holder: GraphViewHolder, position: Int) {
        val hora: HourForecast = horas[position]
        // Holders are recycled, so neighbour hours from an earlier binding are cleared first.
        // Otherwise an edge column could keep a neighbour it no longer has.
        holder.precipGraph.clearHoraAnterior()
        holder.precipGraph.clearHoraSiguiente()
        // Example with 5 hours: in left-to-right, position 0 gets markHigh and markReversed, and
        // position 4 gets markActive. In right-to-left, position 4 gets markHigh and markReversed,
        // and position 0 gets markActive and markReversed.
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The first and last visual items are marked according to the layout direction
        if (isRtl && position == horas.size - 1 || !isRtl && position == 0) {
            holder.horaGraph.markHigh()
            holder.horaGraph.markReversed()
        } else if (isRtl && position == 0 || !isRtl && position == horas.size - 1) {
            holder.horaGraph.markActive()
            if (isRtl) {
                holder.horaGraph.markReversed()
            }
        }
        // The item view is tagged with the hour's day, so that value can be read from the view
        // itself.
        holder.itemView.tag = hora.day
        // Every dot is removed from the time label. A space that followed a dot stays in place.
        holder.horaGraph.setHora(hora.formatTime(formatter!!.timeFormatter(context)).replace(".", ""))
        holder.precipGraph.setMaxPresion(maxPresion)
        holder.precipGraph.setMinPresion(minPresion)
        holder.precipGraph.setMaxLluvia(maxLluvia)
        holder.precipGraph.setMinLluvia(minLluvia)
        holder.precipGraph.setHora(hora)
        holder.precipGraph.setCentroX(centroX)
        // The last position gets no next hour, and position 0 gets no previous hour.
        if (horas.size > position + 1) {
            holder.precipGraph.setHoraSiguiente(horas[position + 1])
        }
        if (position > 0) {
            holder.precipGraph.setHoraAnterior(horas[position - 1])
        }
        holder.precipGraph.setPosition(position)
        // setFinal receives the index of the last column on screen: 0 in right-to-left, size - 1
        // in left-to-right.
        if (isRtl) {
            holder.precipGraph.setFinal(0)
        } else {
            holder.precipGraph.setFinal(horas.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphViewHolder {
        return GraphViewHolder((LayoutInflater.from(context).inflate(R.layout.list_item_grafica, parent, false)))
    }

    override fun getItemCount(): Int {
        return horas.size
    }

    override fun onBindViewHolder(holder: GraphViewHolder, position: Int) {
        bindHora(holder, position)
    }

    internal class GraphViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val precipGraph: PrecipGraph = itemView.findViewById(R.id.precipGraph)
        val horaGraph: HoraGraph = itemView.findViewById(R.id.horaGraph)
    }
}
