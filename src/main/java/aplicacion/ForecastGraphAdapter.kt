/*
 * Feeds a RecyclerView of forecast cells, each inflated from cell_hora_2 and holding a TiempoGraph
 * and a HoraGraph, from either an hourly or a daily list. The hourly list wins whenever it is
 * non-empty; otherwise the daily list drives the count and the binding. Each bind hands the graph
 * the shared value ranges, the entry itself and its neighbours, the last index and a horizontal
 * centre. That centre lives in the mutable centroX field, which the daily branch may overwrite
 * from the screen width, so later bindings reuse the new value.
 */
package aplicacion

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.recyclerview.widget.RecyclerView
import prediccion.DayForecast
import prediccion.HourForecast
import utiles.DateFormatter
import utiles.HoraGraph
import utiles.TiempoGraph
import utiles.Util

class ForecastGraphAdapter(
    @Nullable hourly: ArrayList<HourForecast>?,
    @Nullable daily: ArrayList<DayForecast>?,
    maxVal: Double,
    minVal: Double,
    maxValPrecipitation: Double,
    minValPrecipitation: Double,
    centroX: Int,
    contexto: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val hourly : ArrayList<HourForecast>
    private val daily : ArrayList<DayForecast>
    private val maxVal : Double
    private val minVal : Double
    private val maxValPrecipitation : Double
    private val minValPrecipitation : Double
    private var centroX : Int
    private val context: Context
    private val timeFormatter: DateFormatter?
    private val resources: Resources
    private val initialCenterX: Int
    init {
        this.maxVal = maxVal
        this.minVal = minVal
        this.maxValPrecipitation = maxValPrecipitation
        this.minValPrecipitation = minValPrecipitation
        this.centroX = centroX
        this.context = contexto
        // Both lists are copied into fresh ArrayLists, so a null argument becomes an empty list
        // and later changes to the caller's lists are not seen by the adapter.
        this.hourly = ArrayList()
        this.daily = ArrayList()
        if (hourly != null)
            this.hourly.addAll(hourly)
        if (daily != null)
            this.daily.addAll(daily)
        // The !! makes construction throw if DateFormatter.getInstance() returns null.
        timeFormatter = DateFormatter.getInstance()!!
        resources = contexto.resources
        initialCenterX = this.centroX
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ForecastHolder {
        var rowView: View

        rowView = LayoutInflater.from(context).inflate(R.layout.cell_hora_2, parent, false)
        return ForecastHolder(rowView)
    }

    /**
     * With both lists empty this returns 0; when both are non-empty only the hourly size counts.
     */
    override fun getItemCount(): Int {
        if (hourly.size != 0)
            return hourly.size
        else
            return daily.size
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        bindForecast(holder as ForecastHolder, position)
    }

    fun bindForecast(holder: ForecastHolder, position: Int) {
        // Holders are recycled, so neighbour entries from an earlier binding are cleared first;
        // otherwise the first or last cell could keep a neighbour left over from another position.
        holder.tiempoGraph.clearHoraAnterior()
        holder.tiempoGraph.clearHoraSiguiente()

        if (hourly.size != 0) {
            val forecast: HourForecast = hourly.get(position)
            holder.itemView.setTag(forecast.day);
            var hora: String = forecast.formatTime(timeFormatter!!.timeFormatter(context))
            // Dots are removed from the formatted time, so a text such as "10 a.m." becomes "10
            // am".
            hora = hora.replace(".","")
            holder.horaGraph.setHora(hora)

            holder.tiempoGraph.setMax(maxVal)
            holder.tiempoGraph.setMin(minVal)
            holder.tiempoGraph.setSimbolo(forecast.textRes)
            holder.tiempoGraph.setUV(forecast.uvIndex)
            holder.tiempoGraph.setMaxLluvia(maxValPrecipitation)
            holder.tiempoGraph.setMinLluvia(minValPrecipitation)
            holder.tiempoGraph.setHora(forecast)
            // Each neighbour is set only when it exists: the first cell gets no previous entry and
            // the last cell none following.
            if (hourly.size > position + 1)
                holder.tiempoGraph.setHoraSiguiente(hourly.get(position + 1))
            if (position > 0)
                holder.tiempoGraph.setHoraAnterior(hourly.get(position - 1))

            holder.tiempoGraph.setFinal(hourly.size - 1)
        }
        else if(daily.size != 0) {
            val paramsGraph = holder.horaGraph.layoutParams
            paramsGraph.height = resources.getDimension(R.dimen.hora_daily_inner_height).toInt()
            holder.horaGraph.layoutParams = paramsGraph

            var ancho : Float = 0f
            // Total width the days need at 64 dp per cell, compared below with the window width in
            // pixels.
            ancho = daily.size * Util.dpToPixels(64, context)
            var size = 0

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // API 30 and above read the current window bounds; older versions fall back to the
            // default display's metrics.
            size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val currentMetrics = wm.currentWindowMetrics
                currentMetrics.bounds.width()
            } else {
                val displayMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
            // When all days fit on screen, stretch the cells to fill its width
            if (ancho < size) {
                val paramsCell = holder.itemView.layoutParams
                // For a width of 1080 px and 7 days, each cell becomes 154 px wide and centroX
                // becomes 77, the middle of one cell; integer division drops any remainder.
                paramsCell.width = size / daily.size
                holder.itemView.layoutParams = paramsCell

                holder.horaGraph.setAncho(size / daily.size)
                centroX = size / daily.size / 2
            }
            val forecast: DayForecast = daily.get(position)
            var hora: String = forecast.formatTime(resources.getString(R.string.formato_noche))
            // Spaces become line breaks, so each word of the formatted time sits on its own line.
            hora = hora.replace(" ","\n")
            holder.horaGraph.setHora(hora)
            holder.horaGraph.setDiaSemana(forecast.formatDayName(!Util.readBooleanResource(context)))

            holder.tiempoGraph.setMax(maxVal)
            holder.tiempoGraph.setMin(minVal)
            holder.tiempoGraph.setMaxLluvia(maxValPrecipitation)
            holder.tiempoGraph.setMinLluvia(minValPrecipitation)

            holder.tiempoGraph.setSimbolo(forecast.getIconRes())
            holder.tiempoGraph.setDia(forecast)

            holder.tiempoGraph.setFinal(daily.size - 1)

            if (daily.size > position + 1)
                holder.tiempoGraph.setDiaSiguiente(daily.get(position + 1))
            if (position > 0)
                holder.tiempoGraph.setDiaAnterior(daily.get(position - 1))
        }

        holder.tiempoGraph.setPosition(position)
        // Order matters: position 0 always gets markHigh and the last index of either list is
        // checked next, so in a two-item list position 1 gets markActive rather than markLow.
        if (position == 0) {
            holder.horaGraph.markHigh()
        } else if (position == hourly.size - 1 || position == daily.size - 1) {
            holder.horaGraph.markActive()
        } else if (position == 1) {
            holder.horaGraph.markLow()
        }
        // Set last, so that a centre recomputed in the daily branch above is the one passed to the
        // graph.
        holder.tiempoGraph.setCentroX(centroX)
    }

    /**
     * Looks up the graph and hour views once per inflated row, so binding does not repeat
     * findViewById.
     */
    inner class ForecastHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tiempoGraph: TiempoGraph
        val horaGraph: HoraGraph
        init {
            tiempoGraph = itemView.findViewById(R.id.graph)
            horaGraph = itemView.findViewById(R.id.hora)
        }
    }

}
