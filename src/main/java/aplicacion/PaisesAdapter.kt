/*
 * Backs a filterable country dropdown. The adapter starts with a copy of the full list, and its
 * filter narrows it by name prefix. The platform Filter runs performFiltering on a worker thread,
 * then publishResults replaces the adapter's items with the matches. The full list in paises never
 * changes, so each new query is matched against every country again rather than against the last
 * result.
 */
package aplicacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import config.CountryConfig

/**
 * Countries for the country field of the missing-locality form: each row shows the country's
 * name, and typing keeps the countries whose name starts with the typed text.
 */
class PaisesAdapter(
    contexto: Context,
    resource: Int,
    private val paises: List<CountryConfig>
) : ArrayAdapter<CountryConfig>(contexto, resource, ArrayList(paises)) {

    /**
     * Reuses the recycled row when one is given, else inflates the platform one-line dropdown
     * layout; that layout's root is a TextView, which the cast relies on.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        (view as TextView).text = getItem(position)?.name
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Case is dropped on both sides, so "es" keeps "España". A null or empty query becomes
            // "", which every name starts with, so it gives back the whole list.
            val texto = constraint?.toString()?.lowercase() ?: ""
            val lista = paises.filter { (it.name ?: "").lowercase().startsWith(texto) }
            return FilterResults().apply {
                values = lista
                count = lista.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            // When the results carry no list, the full country list is shown again.
            addAll(results?.values as? List<CountryConfig> ?: paises)
            notifyDataSetChanged()
        }

        // Text written into the field when a row is picked: the country name, or empty when it has
        // none.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? CountryConfig)?.name ?: ""
    }
}
