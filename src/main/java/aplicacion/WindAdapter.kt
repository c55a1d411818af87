/*
 * Binds wind forecasts to wind_row items in one of two modes: hourly when the hour list is
 * non-empty, otherwise daily. The constructor copies both lists into hourItems and dayItems, and
 * getItemCount and bindItem choose the mode from those copies. Each row's wind graph gets the max
 * and min wind, centre X, its position, the last index and its neighbours. In daily mode the row
 * may first be widened to fill the screen, which also rewrites centerX for all later binds.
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
import androidx.recyclerview.widget.RecyclerView
import prediccion.DayForecast
import prediccion.HourForecast
import utiles.DateFormatter
import utiles.HoraGraph
import utiles.Util
import utiles.VientoGraph
import java.util.ArrayList

class WindAdapter(hours: ArrayList<HourForecast>?, days: ArrayList<DayForecast>?, maxWind: Int, minWind: Int, centerX: Int, contexto: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val hours: ArrayList<HourForecast>? = hours
    private val days: ArrayList<DayForecast>? = days
    /**
     * These are copies, so later changes to the caller's lists do not alter the item count; a null
     * list leaves its copy empty.
     */
    private val hourItems:ArrayList<HourForecast> = ArrayList()
    private val dayItems:ArrayList<DayForecast> = ArrayList()
    private var maxWind = 0
    private var minWind = 0
    private var centerX = 0
    private var initialCenterX = 0
    private var context: Context? = null
    private var settings: DateFormatter? = null
    private var resources: Resources? = null

    init {
        this.hours?.run {
            hourItems.addAll(this)
        }
        this.days?.run {
            dayItems.addAll(this)
        }

        settings = DateFormatter.getInstance()
        this.maxWind = maxWind
        this.minWind = minWind
        this.centerX = centerX
        context = contexto
        resources = contexto.resources
        initialCenterX = centerX

    }


    inner class WindHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hourGraph: HoraGraph = itemView.findViewById(R.id.hour_graph)
        val windGraph: VientoGraph = itemView.findViewById(R.id.temperature_graph)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.wind_row, parent, false)
        return WindHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as WindHolder, position)
    }

    override fun getItemCount(): Int {
        // Hours take priority over days; with both lists empty the count is 0.
        return if (hourItems.size != 0) hourItems.size else dayItems.size
    }

    fun bindItem(holder: WindHolder, i: Int) {

        // Neighbour links are cleared before a recycled holder is rebound, so edge rows never keep
        // an old neighbour.
        holder.windGraph.clearHoraAnterior()
        holder.windGraph.clearHoraSiguiente();

        if (hourItems.size != 0) {


            val hour = hourItems[i]

        
            holder.hourGraph.setHora(hour.formatTime(settings!!.timeFormatter(context!!)).replace(".", ""))
            holder.itemView.tag = hour.day

            holder.windGraph.setMaxViento(maxWind)
            holder.windGraph.setMinViento(minWind)
            holder.windGraph.setHora(hour)
            holder.windGraph.setCentroX(centerX)

            holder.windGraph.setFinal(hourItems.size - 1)

            // The next and previous hours are passed only when they exist, so the first row gets
            // no previous and the last row gets no next.
            if (hourItems.size > i + 1) {
                holder.windGraph.setHoraSiguiente(hourItems[i + 1])
            }

            if (i > 0) {
                holder.windGraph.setHoraAnterior(hourItems[i - 1])
            }

        } else if (dayItems.size != 0) {

            // Daily rows use a taller label area, sized by the day_forecast_weight dimension.
            val layoutParams = holder.hourGraph.layoutParams
            layoutParams.height = resources!!.getDimension(R.dimen.day_forecast_weight).toInt()
            holder.hourGraph.layoutParams = layoutParams

            // This is the width the days would need at 64 dp each. On Android R and later, the
            // window width comes from WindowMetrics; on earlier versions it comes from
            // DisplayMetrics.
            val goalSize = Util.dpToPixels(64, context!!) * dayItems.size
            val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                wm.currentWindowMetrics.bounds.width()
                        } else {
                    val metrics = DisplayMetrics()
                    wm.defaultDisplay.getMetrics(metrics)
                    metrics.widthPixels
                }

            // When all days fit on screen, the items are stretched to share the full width
            if (goalSize < width) {
                // For example, 5 days at 3 px per dp need 960 px, so on a 1080 px window each item
                // becomes 216 px wide and centerX becomes 108. The new centerX stays in the field
                // and is used by every later bind.
                val layoutParamsItem : ViewGroup.LayoutParams = holder.itemView.layoutParams
                layoutParamsItem.width = width / dayItems.size
                holder.itemView.layoutParams = layoutParamsItem
                holder.hourGraph.setAncho(width / dayItems.size)
                centerX = (width / dayItems.size)/2
            }

            val day = dayItems[i]

            var dateText = resources!!.getString(R.string.short_period_format)
            // Spaces in the short period format become line breaks, so the date is drawn over
            // several lines.
            dateText = day.formatTime(dateText).replace(" ", "\n")
            holder.hourGraph.setHora(dateText)
            holder.hourGraph.setDiaSemana(day.formatDayName(!Util.readBooleanResource(context!!)))
            holder.windGraph.setMaxViento(maxWind)
            holder.windGraph.setMinViento(minWind)
            holder.windGraph.setCentroX(centerX)
            holder.windGraph.setDia(day)
            holder.windGraph.setFinal(dayItems.size - 1)

            if (dayItems.size > i + 1) {
                holder.windGraph.setDiaSiguiente(dayItems[i + 1])
            }

            if (i > 0) {
                holder.windGraph.setDiaAnterior(dayItems[i - 1])
            }
        }

        holder.windGraph.setPosition(i)

        // Marks follow the same rule in both modes. Index 0 is marked high, the last index of
        // either list is marked active, and index 1 is marked low when it is not last. An empty
        // list has a last index of -1, which never matches.
        if (i == 0) {
            holder.hourGraph.markHigh()
        } else if (i == hourItems.size - 1 || i == dayItems.size - 1) {
            holder.hourGraph.markActive()
        } else if (i == 1) {
            holder.hourGraph.markLow()
        }
    }
}
