/*
 * Shows a list of Localidad search results in a list view, with replaceItems swapping the backing
 * list and getView binding each row through a ViewHolder kept in the view's tag. A row whose place
 * belongs to a country other than the current one gets that country's name appended, styled gray,
 * smaller and on a rounded background. The row icon shows a max or min thermal drawable depending
 * on whether the item has a maximo value. The current country is read once, when the adapter is
 * built.
 */
package aplicacion

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import config.CountryConfig
import config.PaisesControlador
import config.PreferenciasStore
import app.ui.binding.GuidelineTextBinding
import localidad.Localidad
import utiles.RoundedBackgroundSpan
import java.util.Locale

class ResultadosAdapter(
    private val contexto: Context,
    resource: Int,
    private val layoutId: Int
) : ArrayAdapter<Any>(contexto,  resource) {

    /**
     * Items shown by the adapter
     */
    private val items: ArrayList<Localidad>? = arrayListOf()

    /**
     * Span for secondary country color
     */
    private val secondaryColorSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#767676"))

    /**
     * Span for secondary country background
     */
    private val highlightSpan: RoundedBackgroundSpan = RoundedBackgroundSpan(
        Color.parseColor("#efefef"), Color.parseColor("#767676"), 10)

    /**
     * [RelativeSizeSpan] for secondary country text size
     */
    private val smallSizeSpan: RelativeSizeSpan = RelativeSizeSpan(0.90f)

    /**
     * Countries controller for looking up country info
     */
    private val countriesController: PaisesControlador = PaisesControlador.getInstance(contexto)

    /**
     * Current country configuration
     */
    private val currentCountry: CountryConfig = countriesController.getPaisActual()

    /**
     * Method used to replace the current list with the new one
     *
     * @param responseList array with the new list
     */
    fun replaceItems(responseList: ArrayList<Localidad>) {
        // The clear call empties the list and calls notifyDataSetChanged before the new items are
        // added.
        if (items != null) {
            clear()
            items.addAll(responseList)
        }
    }

    /**
     * Method used to clear the current list
     */
    override fun clear() {
        // Empties this adapter's own list, not ArrayAdapter's internal storage, and then refreshes
        // the attached views.
        if (items != null) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return if (items == null || items.isEmpty()) {
            0
        } else items.size

    }

    /**
     * The position must lie in 0 until count, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any? {
        return if (items != null) {
            items[position]
        } else null
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * There is a single view type, so every recycled convertView has the same layout and
     * ViewHolder tag.
     */
    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var result = convertView
        val viewHolder: ViewHolder
        // The layout is inflated and bound only for a new row, and the holder is stored in the tag
        // so that recycled rows skip the lookup.
        if (result == null) {
            result = View.inflate(contexto, layoutId, null)
            val binding = GuidelineTextBinding.bind(result)
            viewHolder =
                ViewHolder()
            viewHolder.iconView = binding.imageView
            viewHolder.nameView = binding.textTwo
            viewHolder.regionView = binding.textThree
            viewHolder.extraView = binding.textOne
            result.tag = viewHolder
        } else {
            viewHolder = result.tag as ResultadosAdapter.ViewHolder
        }
        if (position < count) {
            if (items != null) {
                val item = items[position]
                // When no country is found, or it is the current one, the plain name is shown
                // instead.
                val country = countriesController.findCountry(item.codigo)
                if (country != null && country.countryId != currentCountry.countryId) {
                    // The preference language must have at least two characters, for example
                    // "es_ES" gives "es". With isoCode "FR" the display name is then "Francia".
                    val language = PreferenciasStore.getInstance(contexto).language
                    val name = " ${
                        Locale("en", country.isoCode).getDisplayCountry(
                            Locale(
                                language.substring(0, 2)
                            )
                        )} "
                    // The layout is name, two spaces, then the padded country name. For "Madrid"
                    // (6 characters) plus " Francia ", the line has 17 characters and the spans
                    // cover 8 to 17.
                    val line = "${item.nombre}  $name"
                    val spannable = SpannableString(line)
                    spannable.setSpan(secondaryColorSpan, item.nombre.length + 2, spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(highlightSpan, item.nombre.length + 2, spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(smallSizeSpan, item.nombre.length + 2, spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewHolder.nameView?.text = spannable
                } else {
                    viewHolder.nameView?.text = item.nombre
                }
                viewHolder.regionView?.text = item.descripcion
                viewHolder.extraView?.text = item.bandera
                // When maximo is null, the min icon is shown.
                if (item.maximo != null) {
                    viewHolder.iconView!!.setImageResource(R.drawable.baseline_thermal_max_24)
                } else {
                    viewHolder.iconView!!.setImageResource(R.drawable.baseline_thermal_min_24)
                }
            }
        }
        // The row id is the negated position, so row 3 gets -3 and row 0 gets 0.
        result!!.id = -position
        return result
    }

    private class ViewHolder {
        var iconView: AppCompatImageView? = null
        var nameView: TextView? = null
        var regionView: TextView? = null
        var extraView: TextView? = null
    }
}
