/*
 * A compound view that inflates a StatsBinding layout into itself and fills its value, title and
 * label texts and its icon from XML styled attributes at construction time. The init block
 * inflates before applyAttributes runs, because every attribute write goes through binding. After
 * that, callers read and replace the title and label texts through the getter and setter pairs and
 * can swap the icon with setIcon.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import aplicacion.DatoHoraStyleable
import app.ui.binding.StatsBinding

class DatoPolenTemporalidad(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: StatsBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = StatsBinding.inflate(inflater, this, true)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let { nonNullAttrs ->
            val a = context.obtainStyledAttributes(nonNullAttrs, DatoHoraStyleable.DatoPolenTemporalidad)
            try {
                // 2: value, hidden when empty
                val value = a.getText(2)
                // An absent or empty value collapses the value text with GONE so it takes no room
                // in the layout; any other value is shown.
                if (value.isNullOrEmpty()) {
                    binding.valueText.visibility = GONE
                } else {
                    binding.valueText.text = value.toString()
                    binding.valueText.visibility = VISIBLE
                }
                
                // 0: dates
                val title = a.getText(0)
                // A missing title or label attribute leaves the text the inflated layout already
                // holds.
                title?.let { binding.titleText.text = it.toString() }

                // 3: remaining
                val label = a.getText(3)
                label?.let { binding.labelText.text = it.toString() }

                // 1: icon
                val resId = a.getResourceId(1, 0)
                setIcon(resId)
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws.
                a.recycle()
            }
        }
    }

    fun getFechas(): CharSequence? = binding.titleText.text
    fun setFechas(fecha: String) { binding.titleText.text = fecha }
    
    fun getRestante(): CharSequence = binding.labelText.text
    fun setRestante(cadena: String) { binding.labelText.text = cadena }

    fun setIcon(resourceId: Int) {
        Util.loadDrawable(context, resourceId, context.theme)?.let { drawable ->
            binding.iconImage.setImageDrawable(drawable)
        }
    }
}
