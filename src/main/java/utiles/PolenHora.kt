/*
 * A compound view for one pollen reading that inflates a GuidelineBinding into itself, fills it
 * from XML attributes, and then lets code change it through properties and setters. Attributes are
 * read by position from DatoHoraStyleable.styleables: the text views, title and image come from
 * indexes 2 to 5, and the icon tint and subtitle colour from 0 and 1. The properties read and
 * write the inflated views directly, so those views hold all the state.
 */
package utiles

import app.ui.binding.GuidelineBinding

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import aplicacion.DatoHoraStyleable

class PolenHora(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    var binding: GuidelineBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true the views become children of this layout before applyAttributes
        // writes into them.
        binding = GuidelineBinding.inflate(inflater, this, true)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // With no attributes, as when the view is built from code, the inflated defaults stay.
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                it,
                DatoHoraStyleable.styleables
            )

            // Apply Attributes
            val label = typedArray.getText(4)
            binding.text.text = label.toString()
            val subDataHora = typedArray.getText(4)
            subDataHora?.let {
                binding.text2.text = it.toString()
            }
            val labelText = typedArray.getText(5)
            labelText?.let {
                binding.text2.text = it.toString()
            }
            val labelTextColor =
                typedArray.getColor(0, 0)
            if (labelTextColor != 0) {
                binding.icon.setColorFilter(labelTextColor)
            }

            val labelDateTextColor =
                typedArray.getColor(1, 0)
            if (labelDateTextColor != 0) {
                binding.text2.setTextColor(labelDateTextColor)
            }
            val title = typedArray.getText(2)
            title?.let {
                binding.title.text = it.toString()
            }
            val image4 = typedArray.getResourceId(3, 0)
            // The image is replaced only when Util.loadDrawable returns a drawable.
            val drawable: Drawable? = Util.loadDrawable(context, image4, context.getTheme())
            drawable?.let {
                binding.image.setImageDrawable(it)
            }

            // The typed array must not be read after it is recycled.
            typedArray.recycle()
        }
    }

    var concentracion: String
        get() = binding.title.text.toString()
        set(concentracionDato) {
            binding.title.text = concentracionDato
        }
    var label: String
        get() = binding.text.text.toString()
        set(label) {
            binding.text.text = label
        }
    var subDataHora: String
        get() = binding.text2.text.toString()
        set(text) {
            binding.text2.text = text
        }
    fun hideSubData() {
        // INVISIBLE keeps the space the views take, so the constraints around them do not shift.
        binding.text2.visibility = INVISIBLE
        binding.icon.visibility = INVISIBLE
    }

    fun setImageResource(i: Int) {
        binding.image.setImageResource(i)
    }

    /**
     * Tints the icon only; the subtitle text colour is set by setTextResourceColor.
     */
    fun setImageResourceColor(i: Int) {
        binding.icon.setColorFilter(i)
    }

    fun setTextResourceColor(i: Int) {
        binding.text2.setTextColor(i)
    }
}
