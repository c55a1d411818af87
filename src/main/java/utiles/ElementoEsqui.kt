/*
 * A compound row view that inflates RowBinding into itself and fills a title, a value and an icon
 * from XML styled attributes, after which callers change each through setTitulo, setValue and
 * setIcon. Inflation happens in init before applyAttributes, since every attribute write goes
 * through binding.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import aplicacion.DatoHoraStyleable
import app.ui.binding.RowBinding

class ElementoEsqui(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: RowBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RowBinding.inflate(inflater, this, true)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let { nonNullAttrs ->
            val a = context.obtainStyledAttributes(nonNullAttrs, DatoHoraStyleable.ElementoEsqui)
            try {
                // indices: 0: icon, 1: title, 2: value
                val title = a.getText(1)
                // The title label is made visible here only for a non-empty title; otherwise it
                // keeps the visibility set by the inflated layout.
                if (!title.isNullOrEmpty()) {
                    setTitulo(title.toString())
                    binding.labelText.visibility = VISIBLE
                }

                val subtitle = a.getText(2)
                subtitle?.let { binding.valueText.text = it.toString() }

                val icon = a.getResourceId(0, 0)
                // Without an icon the icon container collapses and the title is pinned to the
                // parent start with no margin; startToStart = 0 is ConstraintLayout's PARENT_ID,
                // and reassigning layoutParams applies the change.
                if (icon != 0) {
                    setIcon(icon)
                } else {
                    binding.linearContainer.visibility = GONE
                    val params = binding.labelText.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = 0
                    params.marginStart = 0
                    binding.labelText.layoutParams = params
                }
            } finally {
                a.recycle()
            }
        }
    }

    fun setTitulo(cadena: String) {
        binding.labelText.text = cadena
    }

    fun setIcon(drawableId: Int) {
        Util.loadDrawable(context, drawableId, context.theme)?.let { drawable ->
            binding.icon.setImageDrawable(drawable)
        }
    }

    fun setValue(cadena: String) {
        binding.valueText.text = cadena
    }
}
