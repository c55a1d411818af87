/*
 * Lists countries in a ListView and narrows them as the user types. The filter always scans the
 * full `countries` list given to the constructor and keeps names that contain the typed text under
 * a primary-strength Collator. publishResults then replaces the adapter's items with that subset.
 * performFiltering also stores the text in filterText, which getView reads to colour the matching
 * part of each name, so that field is state shared between filtering and row binding.
 * setSelectedCode picks the country whose countryId gets a highlighted background the next time
 * rows are drawn.
 */
package aplicacion

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.internal.location.PVm.QngCWlgiLfU
import config.CountryConfig
import java.text.Collator
import java.util.ArrayList
import java.util.Locale

/**
 * Esta clase es el adaptador para listar los paises.
 * Crea los layout de la lista y lee los datos
 */
class CountryAdapter(
        contexto: Context,
        resource: Int,
        paises: ArrayList<CountryConfig>
) : ArrayAdapter<CountryConfig>(contexto, resource) {

    /**
     * The Context This Array has been instanced with.
     * Use it in convertView to inflate new Views
     * @see android.widget.ArrayAdapter.getView
     */
    private val context: Context
    /**
     * Single Filter instance returned by getFilter; it is built once in init, so it closes over
     * countries and filterText.
     */
    private val filter: Filter
    private var filterText: String? = null
    /**
     * Full, unfiltered list; every filtering pass starts from it rather than from the items
     * currently shown.
     */
    private val countries: ArrayList<CountryConfig>
    /**
     * Compared against CountryConfig.countryId in getView; it stays 0 until setSelectedCode is
     * called.
     */
    private var selectedCode: Int = 0

    init {
        this.context = contexto
        this.countries = paises
        this.filter = object : Filter() {

            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val sConstraint: String
                val results = Filter.FilterResults()

                // An empty constraint short-circuits, so the whole list is returned unchanged with
                // no collator comparison.
                if (constraint.toString().length == 0) {
                    sConstraint = QngCWlgiLfU.Emw
                    filterText = sConstraint
                    results.values = countries
                    results.count = countries.size
                    return results
                } else {
                    sConstraint = constraint.toString()
                    filterText = sConstraint
                }

                val filtered = ArrayList<CountryConfig>()
                for (p in countries) {
                    // PRIMARY strength ignores case and accent differences, so typing "peru"
                    // matches "Perú".
                    val collatorJ = Collator.getInstance(Locale.getDefault())
                    collatorJ.strength = Collator.PRIMARY

                    if (containsText(p.name!!, filterText!!, collatorJ)) {
                        filtered.add(p)
                    }
                }
                results.values = filtered
                results.count = filtered.size

                return results
            }

            // Slides a window the length of subst over complete and compares each slice with the
            // collator. For example, complete "Spain" with subst "ai" tries "Sp", "pa" and "ai",
            // and returns true at index 2. When subst is longer than complete, the range is empty
            // and the result is false.
            private fun containsText(complete: String, subst: String, collatorJ: Collator): Boolean {
                val prevLen = subst.length
                val curLen = complete.length
                for (i in 0..curLen - prevLen) {
                    val endText = i + prevLen
                    val currentString = complete.substring(i, endText)
                    if (collatorJ.compare(currentString, subst) == 0) {
                        return true
                    }
                }
                return false
            }

            // A count of zero leaves the adapter empty; any other count replaces the current items
            // with the filtered ones before the ListView is notified.
            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults) {
                if (results.count > 0) {
                    val newLocs = results.values as ArrayList<CountryConfig>
                    clear()
                    for (pais in newLocs) {
                        add(pais)
                    }
                    notifyDataSetChanged()
                } else {
                    clear()
                    notifyDataSetChanged()
                }
            }

        }
        // The adapter starts with the full list; the filter later clears and refills these items.
        addAll(paises)
    }

    fun setSelectedCode(locId: Int) {
        this.selectedCode = locId
    }

    override fun getFilter(): Filter {
        return this.filter
    }

    /**
     * Rows are reused through a CountryHolder kept in the view tag, and country_item is inflated
     * only when no row is recycled. The layout's first child is the name and the second holds the
     * flag text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val holder: CountryHolder

        if (convertView == null) {

            rowView = View.inflate(context, R.layout.country_item, null)
            holder = CountryHolder()
            val group = rowView as ViewGroup
            holder.setNameView(group.getChildAt(0) as TextView)
            holder.setCodeView(group.getChildAt(1) as TextView)
            // A click on the name is passed on to the ListView as a click on the item with the name's id
            holder.nameView!!.setOnClickListener { view ->
                (parent as ListView).performItemClick(parent.getChildAt(view.id),
                        view.id, parent.getItemIdAtPosition(view.id))
            }
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = rowView.tag as CountryHolder
        }

        val pais = getItem(position)

        if (pais != null) {

            holder.codeView!!.text = pais.flag

            // Highlighting uses a plain lowercase indexOf, not the collator, so a name matched
            // only through accent folding is shown without colour. For example, name "Spain" with
            // filter "ai" gives start 2, and the span covers 2 to 4.
            if (filterText != null && filterText!!.isNotEmpty()) {
                val name = pais.name?.lowercase()
                val constraint = filterText.toString().lowercase()
                val startPosToConstraint = name?.indexOf(constraint, 0, false)
                if (startPosToConstraint!! > -1) {
                    val spannableString = SpannableString(pais.name)
                    val foregroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.colorPrimary))
                    spannableString.setSpan(foregroundColorSpan, startPosToConstraint,
                            startPosToConstraint + filterText!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.nameView!!.text = spannableString
                } else {
                    holder.nameView!!.text = pais.name
                }
            } else {
                holder.nameView!!.text = pais.name
            }

            // The name view's id carries the row position, which the click listener uses as the
            // item position.
            holder.nameView!!.id = position

            // The background is reset to white first because a recycled row may still carry the
            // selection colour.
            rowView.setBackgroundColor(context.resources.getColor(R.color.colorWhite))
            if (selectedCode == pais.countryId) {
                rowView.setBackgroundColor(context.resources.getColor(R.color.colorPrimaryLight))
            }
        }

        return rowView
    }

    /**
     * Clase que contiene los textview que representan el resumen de un país.
     */
    private inner class CountryHolder {

        var nameView: TextView? = null
            private set
        var codeView: TextView? = null
            private set

        fun setNameView(nameView: TextView) {
            this.nameView = nameView
        }

        fun setCodeView(codeView: TextView) {
            this.codeView = codeView
        }
    }
}
