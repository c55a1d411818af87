/*
 * Feeds a ListView in one of two modes chosen at construction. In location mode, init builds
 * labels, widgetIds, meteoIds and typeIds as parallel lists from the widget configs, and getView
 * shows each label followed by the widget type name in parentheses, marking rows whose locality is
 * live. Otherwise the rows come from setLabels: each shows a radio button checked on
 * selectedPosition, dividers around the list, and a marker on the highlighted row, while a row
 * labelled "Buscador" shows an icon and extra text instead. getCount follows labels alone, and
 * rows are recycled through ViewHolder with a single view type.
 */
package widgets

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.divider.MaterialDivider
import config.PreferenciasStore
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID
import utiles.Util
import java.util.concurrent.CopyOnWriteArrayList

//Adapter para lista de ubicaciones
class WidgetListaAdapter(private val contexto: Context, resource: Int, private val locationMode: Boolean,
                         widgets: CopyOnWriteArrayList<WidgetConfig>,
                         todas: ArrayList<*>) : ArrayAdapter<Any?>(contexto, resource) {
    /**
     * Child views are looked up once per inflated row and kept as its tag, so a recycled row skips
     * findViewById.
     */
    private inner class ViewHolder {
        var titleView: TextView? = null
        var iconView: ImageView? = null
        var extraView: TextView? = null
        var radioButton: RadioButton? = null
        var topDivider: MaterialDivider? = null
        var bottomDivider: MaterialDivider? = null
    }

    /**
     * Decides the row count; setLabels replaces it but leaves widgetIds, meteoIds and typeIds as
     * they are.
     */
    private val labels = ArrayList<String>()
    /**
     * -1 means no radio button is checked; it is read only outside location mode and has to be set
     * from outside.
     */
    var selectedPosition: Int = -1
    val widgetIds = ArrayList<Int>()
    private val meteoIds = ArrayList<MeteoID>()
    val typeIds: ArrayList<Int>
    /**
     * -1 means no row carries the marker; it is set only through setLabels.
     */
    private var highlightedPosition = -1

    init {
        typeIds = ArrayList<Int>()

        // In location mode each widget adds one entry to widgetIds, meteoIds and typeIds, with its
        // label: getView reads these lists and labels by the same position. A widget whose
        // locality is not in todas is left out.
        if (locationMode) {
            for (wdt in widgets) {
                if (wdt!!.widgetType != WidgetTipo.NOTICIAS && (!wdt.meteoId.uid.isEmpty() || wdt.meteoId.uid != "0-0")) {
                    // A widget gets one entry for each matching locality, so a locality listed
                    // twice in todas yields two rows for it.
                    for (wdt3 in todas) {
                        // Every element of todas is taken to be a Locality; a null element fails
                        // at loc!! below.
                        val loc = wdt3 as Locality?
                        if (wdt.meteoId == loc!!.meteoID) {
                            widgetIds.add(wdt.widgetId)
                            meteoIds.add(wdt.meteoId)
                            typeIds.add(wdt.widgetType.id)
                            val prefs = PreferenciasStore.getInstance(contexto)!!
                            labels.add(loc.getDisplayName(prefs.isGeocoder(), prefs.isVisitaMapa2(), prefs.geocoderAddress))
                        }
                    }
                } else if (wdt.widgetType == WidgetTipo.NOTICIAS) {
                    widgetIds.add(wdt.widgetId)
                    meteoIds.add(wdt.meteoId)
                    typeIds.add(wdt.widgetType.id)

                    labels.add(contexto.getResources().getString(R.string.noticias))
                }
            }
        }
    }

    /**
     * Null entries are skipped, so later labels move up: [A, null, B] gives two rows with B at
     * position 1, and highlighted is compared with these shifted positions.
     */
    fun setLabels(localidades: Array<CharSequence?>, highlighted: Int) {
        labels.clear()
        for (s in localidades) {
            if (s != null) labels.add(s.toString())
        }
        highlightedPosition = highlighted
    }

    override fun getCount(): Int {
        return labels.size
    }

    /**
     * With one view type any recycled view can be reused, as getView always expects a ViewHolder
     * tag.
     */
    override fun getItemViewType(pos: Int): Int {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = View.inflate(contexto, R.layout.lista_localidad_ciudad, null)
            holder = ViewHolder()
            holder.titleView = convertView.findViewById<TextView?>(R.id.nameCiudad)
            holder.iconView = convertView.findViewById<ImageView?>(R.id.icon)
            holder.radioButton = convertView.findViewById<RadioButton?>(R.id.radioCiudad)
            holder.extraView = convertView.findViewById<TextView?>(R.id.nameCiudadSec)
            holder.topDivider = convertView.findViewById<MaterialDivider?>(R.id.dtop)
            holder.bottomDivider = convertView.findViewById<MaterialDivider?>(R.id.dbottom)
            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
        }
        var text = ""
        if (locationMode) {
            // Type ids 1 to 10 map to fixed names; a row past typeIds, possible after setLabels,
            // gets an empty name. Example: label "Madrid" with type 9 shows "Madrid (" plus the
            // pollen text plus ")".
            text = if (position < typeIds.size) {
                when (typeIds.get(position)) {
                    1 -> contexto.getResources().getString(R.string.news_widget)
                    2 -> contexto.getResources().getString(R.string.tendencia_widget)
                    3 -> contexto.getResources().getString(R.string.latest_videos)
                    4 -> contexto.getResources().getString(R.string.map_widget)
                    5 -> contexto.getResources().getString(R.string.tiempo_nieve)
                    6 -> contexto.getResources().getString(R.string.tiempo_montana)
                    7 -> contexto.getResources().getString(R.string.viento_abr)
                    8 -> contexto.getResources().getString(R.string.mar_abr)
                    9 -> contexto.getResources().getString(R.string.pollen_widget)
                    10 -> "Nimbus Forecast"
                    else -> ""
                }
            } else ""
            var label = labels.get(position)
            label += " (" + text + ")"
            holder.titleView?.setText(label)
            // Location rows show only the title, so every other control is hidden.
            holder.radioButton!!.setVisibility(View.GONE)
            holder.extraView!!.setVisibility(View.GONE)
            holder.iconView!!.setVisibility(View.GONE)
            holder.topDivider!!.setVisibility(View.GONE)
            holder.bottomDivider!!.setVisibility(View.GONE)
        } else {
            // Both branches set the state because a recycled row may still show another row's
            // check.
            if (this.selectedPosition == position) holder.radioButton!!.setChecked(true)
            else holder.radioButton!!.setChecked(false)

            if (position == 0) holder.topDivider!!.setVisibility(View.VISIBLE)
            else holder.topDivider!!.setVisibility(View.GONE)

            // The bottom divider goes on the second-to-last row: with five labels that is position
            // 3.
            if (position == labels.size - 2) holder.bottomDivider!!.setVisibility(View.VISIBLE)
            else holder.bottomDivider!!.setVisibility(View.GONE)

            val label = labels.get(position)

            // This label is compared literally; the row shows the icon and extra text, and the
            // radio button keeps its space while hidden.
            if (label == "Buscador") {
                holder.iconView!!.setVisibility(View.VISIBLE)
                holder.titleView?.setVisibility(View.GONE)
                holder.radioButton!!.setVisibility(View.INVISIBLE)
                holder.extraView?.setVisibility(View.VISIBLE)
            } else {
                holder.titleView?.setText(label)
                holder.titleView?.setVisibility(View.VISIBLE)
                holder.extraView?.setVisibility(View.GONE)
                holder.iconView!!.setVisibility(View.GONE)
                holder.radioButton!!.setVisibility(View.VISIBLE)
            }
        }
        if (!locationMode) {
            if (highlightedPosition == position) {
                // The marker drawable is tinted black before it is placed left of the title.
                val d = Util.loadDrawable(contexto, R.drawable.bg_ok, null)!!
                d.setTint(Color.BLACK)
                holder.titleView?.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                holder.titleView?.setCompoundDrawablePadding(5)
            } else holder.titleView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            // In location mode the marker depends on the catalog's live flag for the row's
            // locality; a locality missing from the catalog clears it.
            if (position < meteoIds.size) {
                val idd = meteoIds.get(position)
                if ((idd.uid.length > 0) || idd.uid != "0-0") {
                    val lt = CatalogoLocalidades.getInstance(contexto).getLocalidad(idd)
                    if (lt != null && lt.live) {
                        val d = Util.loadDrawable(contexto, R.drawable.bg_ok, null)
                        holder.titleView?.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                        holder.titleView?.setCompoundDrawablePadding(5)
                    } else holder.titleView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
        // Row ids are the negated position, so row 0 gets 0 and row 3 gets -3.
        convertView!!.setId(-position)
        return convertView
    }

    override fun getViewTypeCount(): Int {
        return 1
    }
}
