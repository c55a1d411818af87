/*
 * Compound card view that inflates GuidedCardBinding into itself, then fills its texts, image and
 * colours from the QAirHora styled attributes by index. The setters below change the same child
 * views after construction, so a call made later overrides the value from the layout attributes.
 */
package utiles

import app.ui.binding.GuidedCardBinding
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import aplicacion.DatoHoraStyleable

class QAirHora(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: GuidedCardBinding

    init {
        // attachToRoot is true, so the card's views become children of this layout, and binding
        // must exist before applyAttributes writes into it.
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = GuidedCardBinding.inflate(inflater, this, true)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        attributeSet?.let {
            val typedArray =
                getContext().obtainStyledAttributes(attributeSet, DatoHoraStyleable.QAirHora)
            // By index, attribute 4 fills textTwo, the view setLabel writes, and attribute 2 fills
            // textOne, the view setConcentracion writes.
            var concentracion = typedArray.getText(4)
            binding.textTwo.text = concentracion.toString()
            // A missing resource gives id 0; the image is replaced only when loadDrawable returns
            // a drawable.
            val imgId = typedArray.getResourceId(3, 0)
            val drawable =
                Util.loadDrawable(getContext(), imgId, getContext().theme)
            if (drawable != null) {
                binding.imageThree.setImageDrawable(drawable)
            }
            var label = typedArray.getText(2)
            binding.textOne.text = label.toString()

            // A colour of 0 is treated as unset, so a fully transparent colour cannot be applied
            // through these attributes.
            val color1 = typedArray.getColor(0, 0)
            if (color1 != 0) {
                binding.imageOne.setColorFilter(color1)
            }

            val color2 = typedArray.getColor(1, 0)
            if (color2 != 0) {
                binding.textThree.setTextColor(color2)
            }

            // The same attribute may also hold the tint as a color string
            label = typedArray.getText(0)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            label?.let {
                ImageViewCompat.setImageTintList(
                    binding.imageOne, ColorStateList.valueOf(
                        Color.parseColor(
                            it.toString()
                        )
                    )
                )
            }
            concentracion = typedArray.getText(5)
            binding.textThree.text = concentracion
            // Recycled after the last read; the TypedArray must not be used after this.
            typedArray.recycle()
        }
    }

    fun hideValueViews() {
        // INVISIBLE keeps the space of the value and icon in the layout, unlike GONE.
        binding.textThree.visibility = View.INVISIBLE
        binding.imageOne.visibility = View.INVISIBLE
    }

    fun setConcentracion(cadena: String) {
        binding.textOne.text = cadena
    }

    fun setImageResource(imageResource: Int) {
        binding.imageThree.setImageResource(imageResource)
    }

    fun setImageResourceColor(ic_snow: Int) {
        binding.imageOne.setColorFilter(ic_snow)
    }

    fun setLabel(cadena: String) {
        binding.textTwo.text = cadena
    }

    fun setTextResourceColor(black: Int) {
        binding.textThree.setTextColor(black)
    }

    fun setValor(cadena: String) {
        binding.textThree.text = cadena
    }

}
