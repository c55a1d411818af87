/*
 * Feeds a RecyclerView of hourly forecasts, one temperature_row per HourForecast. Each row's label
 * graph gets the formatted hour. Its temperature graph gets that hour, the shared wind range and
 * centre X, its position, the last index, and the neighbouring hours when they exist.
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
import utiles.TemperaturaGraph
import java.util.ArrayList

class HourlyAdapter(listaHoras: ArrayList<HourForecast>, maxWind: Double, minWind: Double, centerX: Int, contexto: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var hours = ArrayList<HourForecast>()
    private var maxWind = 0.0
    private var minWind = 0.0
    private var centerX = 0
    private var initialCenterX = 0
    private var context: Context? = null
    private var settings: DateFormatter? = null
    private var resources: Resources? = null


    init {

        settings = DateFormatter.getInstance()
        hours = listaHoras
        this.maxWind = maxWind
        this.minWind = minWind
        this.centerX = centerX
        this.context = contexto
        this.resources = contexto.resources
        this.initialCenterX = centerX
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.temperature_row, parent, false)
        return HourHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHour(holder as HourHolder, position)
    }

    override fun getItemCount(): Int {
        return hours.size
    }

    fun bindHour(holder: HourHolder, i: Int) {

        val hour = hours[i]

        // Neighbours are cleared first because holders are recycled; without this, a first or last
        // row could keep a neighbour from an earlier binding.
        holder.tempGraph.clearHoraAnterior()
        holder.tempGraph.clearHoraSiguiente();

        // Only the first and last rows get a mark, and a list of one hour marks just the first.
        if (i == 0) {
            holder.hourGraph.markHigh()
        } else if (i == hours.size - 1) {
            holder.hourGraph.markActive()
        }

        holder.itemView.tag = hour.day
        // Dots are stripped from the formatted time, so a value such as "10 a.m." becomes "10 am".
        holder.hourGraph.setHora(hour.formatTime(settings!!.timeFormatter(context!!)).replace(".", ""))
        holder.tempGraph.setMaxViento(maxWind)
        holder.tempGraph.setMinViento(minWind)
        holder.tempGraph.setHora(hour)
        holder.tempGraph.setCentroX(centerX)

        // A next hour exists only when i is not the last index.
        if (hours.size > i + 1) {
            holder.tempGraph.setHoraSiguiente(hours[i + 1])
        }

        if (i > 0) {
            // The previous hour is passed for every row except the first.
            holder.tempGraph.setHoraAnterior(hours[i - 1])
        }

        holder.tempGraph.setPosition(i)
        holder.tempGraph.setFinal(hours.size - 1)


    }

    inner class HourHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val hourGraph: HoraGraph = itemView.findViewById(R.id.hour_graph)
        val tempGraph: TemperaturaGraph = itemView.findViewById(R.id.temperature_graph)
    }
}
