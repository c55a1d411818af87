/*
 * Shows a list of Locality rows, each with a name and an optional detail line, in a ListView. The
 * rows come from the list given to setItems, not from the base ArrayAdapter's own storage. getView
 * reuses recycled rows through a ViewHolder kept in the view tag. It reads PreferenciasStore on
 * every bind to choose the name text and whether the detail line is hidden.
 */
package app.feedback

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import config.PreferenciasStore
import localidad.Locality
import java.util.ArrayList

class LocalityAdapter(

    private val context: Context,
    resource: Int,
    private val layoutResId: Int) : ArrayAdapter<Locality>(context, resource) {

    private val preferences: PreferenciasStore = PreferenciasStore.getInstance(context)
    /**
     * Stays null until setItems is called; getView and getItem then use it with a non-null
     * assertion.
     */
    private var items: ArrayList<Locality>? = null

    fun setItems(items: ArrayList<Locality>?) {

        this.items = items
    }

    override fun getItemViewType(position: Int): Int {

        return 0
    }

    override fun getViewTypeCount(): Int {

        return 1
    }

    override fun getCount(): Int {

        // A null or empty list both count as zero rows.
        return if (items == null || items!!.isEmpty()) 0 else items!!.size
    }

    override fun getItem(position: Int): Locality? {

        // Items come from the list given to setItems, not from the base adapter's own list.
        return items!![position]
    }

    /**
     * Only one row layout is used, as declared by getItemViewType and getViewTypeCount, so any
     * recycled convertView can take this row's holder.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var localConvertView: View? = convertView
        val holder: ViewHolder

        // findViewById runs once per inflated row; later binds of a recycled row read the cached
        // views from the tag.
        if (localConvertView == null) {

            localConvertView = View.inflate(context, layoutResId, null)
            holder = ViewHolder()
            holder.setNameView(localConvertView.findViewById(R.id.name))
            holder.setDetailView(localConvertView.findViewById(R.id.detail_description))

            localConvertView.tag = holder
        } else {

            holder = localConvertView.tag as ViewHolder
        }

        val locality: Locality = items!![position]

        // Name
        val isGeocoder: Boolean = preferences.isGeocoder
        val visited: Boolean = preferences.isVisitaMapa2
        val address: String = preferences.geocoderAddress
        if (holder.getNameView() != null) {

            holder.getNameView()!!.text = locality.getDisplayName(isGeocoder, visited, address)
        }

        // The detail line is hidden only when the locality is live, both preference flags are set
        // and the geocoder address is non-empty. Because rows are recycled, both branches set
        // visibility explicitly so a reused row never keeps the previous row's state.
        if (locality.live &&
            preferences.isVisitaMapa2 &&
            preferences.isGeocoder && preferences.geocoderAddress.isNotEmpty()) {

            if (holder.getDetailView() != null) {

                holder.getDetailView()!!.visibility = View.GONE
            }
        } else {

            if (holder.getDetailView() != null) {

                holder.getDetailView()!!.visibility = View.VISIBLE
            }

            // Detail
            if (holder.getDetailView() != null) {

                holder.getDetailView()!!.text = locality.descripcionText
            }
        }

        // Each row gets an id derived from its position
        localConvertView!!.id = -position

        // Position 3 gets id -3, and position 0 gets id 0.
        return localConvertView
    }

    private inner class ViewHolder {

        private var nameView: TextView? = null
        private var detailView: TextView? = null

        fun getNameView(): TextView? {

            return nameView
        }

        fun getDetailView(): TextView? {

            return detailView
        }

        fun setNameView(nameView: TextView?) {

            this.nameView = nameView
        }

        fun setDetailView(detailView: TextView?) {

            this.detailView = detailView
        }
    }
}
