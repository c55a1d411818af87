/*
 * Fills a RecyclerView with a fixed list of weather icons, each row showing an image, a text label
 * and a radio button, and lets the user pick one. Rows are built from three parallel arrays
 * indexed by adapter position, and useAltIcons chooses which image array is used. The single
 * choice lives in selectedPosition: binding checks only the row whose position matches it, and
 * onItemSelected moves it, refreshes the old row and enables the send button.
 */
package aplicacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.content.res.AppCompatResources

class IconPickerAdapter(private val context: Context,
                                              private val useAltIcons: Boolean, private val sendButton: View) : RecyclerView.Adapter<IconPickerAdapter.IconViewHolder>() {
    private val resources = context.resources
    /**
     * iconsPrimary, iconsSecondary and labelIds are parallel: the entry at one index in each
     * describes the same row, and all three hold 16 entries, so reordering one means reordering
     * all.
     */
    private val iconsPrimary = arrayOf(R.drawable.nieve_tiempo, R.drawable.huracan,
            R.drawable.noche_cubierto, R.drawable.noche_cubierto_viento, R.drawable.noche_lluvia_tormenta, R.drawable.noche_nieve_tiempo,
            R.drawable.noche_despejado, R.drawable.noche_soly, R.drawable.noche_nublado, R.drawable.noche_nublado2, R.drawable.noche_tormentas_lluvia,
            R.drawable.noche_tormentas_intensas, R.drawable.soly_lluvia_tormenta, R.drawable.soly_nubes_sol, R.drawable.soly_nubes_sol_alt, R.drawable.solydespejado)
    private val iconsSecondary = arrayOf(R.drawable.nieve, R.drawable.huracan,
            R.drawable.noche_cubierto_alt, R.drawable.noche_cubierto_viento, R.drawable.noche_lluvia_tormenta_alt, R.drawable.noche_nieve_tiempo,
            R.drawable.noche_despejado_alt, R.drawable.noche_soly_alt, R.drawable.noche_nublado_alt, R.drawable.noche_nublado2_alt, R.drawable.noche_tormentas_lluvia_alt,
            R.drawable.noche_tormentas_intensas_alt, R.drawable.soly_lluvia_tormenta_alt, R.drawable.soly_nubes_sol_alt2, R.drawable.soly_nubes_sol_alt, R.drawable.solydespejado)
    private val labelIds = arrayOf(R.string.nieve, R.string.huracan,
            R.string.noche_cubierto, R.string.noche_cubierto_viento, R.string.noche_lluvia_tormenta, R.string.noche_nieve_tiempo,
            R.string.noche_despejado, R.string.noche_soly, R.string.noche_nublado, R.string.noche_nublado2, R.string.noche_tormentas_lluvia,
            R.string.noche_tormentas_intensas, R.string.soly_lluvia_tormenta, R.string.soly_nubes_sol, R.string.soly_nubes_sol_alt, R.string.solydespejado)
    /**
     * -1 means nothing is picked yet, so no row is checked until the first click.
     */
    var selectedPosition = -1
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder = IconViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.icon_item, parent, false))

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        // When useAltIcons is true the image comes from iconsPrimary, otherwise from
        // iconsSecondary.
        if (useAltIcons) {
            holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, iconsPrimary[position]))
        } else {
            holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, iconsSecondary[position]))
        }
        holder.label.text = resources.getText(labelIds[position])
        // Check the radio checked each time cause sometimes it has a different state (when scrolling)
        holder.radio.isChecked = position == selectedPosition
        // A new listener is attached on every bind with this row's position, so a recycled holder
        // never reports the position it had before.
        holder.itemView.setOnClickListener(AdapterLocalidadOptionClickListener(position, this, holder))
    }

    /**
     * Row count follows labelIds, so both icon arrays must be at least as long.
     */
    override fun getItemCount(): Int = labelIds.size

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.item_icon)
        val radio: RadioButton = itemView.findViewById(R.id.item_radio)
        val label: AppCompatTextView = itemView.findViewById(R.id.item_label)

    }

    companion object {
        @JvmStatic
        fun onItemSelected(index: Int, adapter: IconPickerAdapter, holder: IconViewHolder, v: View?) {
            // Re-clicking the selected row changes nothing. Otherwise the clicked radio is checked
            // directly, the previously selected row is re-bound so its radio clears, and the new
            // index is stored.
            if (index != adapter.selectedPosition) {
                holder.radio.isChecked = true
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = index
            }
            // An option was selected, so sending is allowed
            adapter.sendButton.isEnabled = true
        }
    }
}
