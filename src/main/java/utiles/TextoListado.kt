/*
 * A list row made of an icon and a text, inflated from merge_texto_listado into this FrameLayout.
 * Both constructors route through initAttributes, which reads optional attributes for the text,
 * its size, the icon, its colour, size and margin. Public setters adjust the text, the icon tint,
 * visibility and vertical placement afterwards.
 */
package utiles

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

class TextoListado : FrameLayout {

    private lateinit var textView: TextView
    private lateinit var listIcon: AppCompatImageView

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        View.inflate(context, R.layout.merge_texto_listado, this)

        listIcon  = findViewById(R.id.list_item_icon)
        textView  = findViewById(R.id.list_item_textview)

        // Each attribute falls back to a default that means unset: 0 for sizes, margin and icon,
        // and white for the colour. Only values different from those defaults are applied.
        attrs?.let {
            context.obtainStyledAttributes(
                    attrs,
                    R.styleable.TextoListado).apply {
                val text = getText(R.styleable.TextoListado_texto)
                val iconColor =
                    getColor(R.styleable.TextoListado_colorIcono, Color.WHITE)
                val textoSize = getDimension(R.styleable.TextoListado_textSize, 0f)
                val icon = getResourceId(R.styleable.TextoListado_icono,0)
                val iconSize = getDimension(R.styleable.TextoListado_iconSize, 0f)
                val iconMargin = getDimension(R.styleable.TextoListado_iconMargin, 0f)
                text?.let {
                    textView.text = it
                }
                if(textoSize != 0f)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textoSize)
                // Colour exactly white equals the default and is skipped. Any other colour tints
                // both the text and the icon.
                if(iconColor != Color.WHITE) {
                    (setTextoColor(iconColor))
                    setPuntoColor(iconColor)
                }
                if(icon != 0)
                    listIcon.setImageResource(icon)
                if(iconSize != 0f) {
                    // Changes the existing layout params in place during construction, before the
                    // first layout pass.
                    listIcon.layoutParams.height = iconSize.toInt()
                    listIcon.layoutParams.width = iconSize.toInt()
                }
                if(iconMargin !=0f) {
                    // Casting to ConstraintLayout.LayoutParams requires the text's parent in the
                    // inflated layout to be a ConstraintLayout. The margin goes only on the start
                    // side, separating the text from the icon.
                    val params = textView.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(iconMargin.toInt(), 0, 0,0)
                }

            }
        }
    }

    fun makeTextBold() {
        textView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Applies a colour filter to the icon drawable rather than changing its resource.
     */
    fun setPuntoColor(color: Int) {
        listIcon.setColorFilter(color)
    }

    /**
     * Only Gravity.TOP is handled: a vertical bias of 0 pins the icon to the top of its
     * constraints. Any other value leaves the layout unchanged.
     */
    fun setPuntoGravity(gravity: Int) {
        when(gravity) {
           Gravity.TOP ->  {
                val pm  = listIcon.layoutParams as ConstraintLayout.LayoutParams
                pm.verticalBias = 0.0f
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also gives up its space.
     */
    fun setPuntoVisible(visible:Boolean) {
        if(visible) listIcon.visibility = View.VISIBLE
        else listIcon.visibility = View.GONE
    }

    /**
     * A null argument keeps the current text instead of clearing it.
     */
    fun setTexto(texto:String?) {
        texto?.let {
            textView.text = texto
        }
    }

    fun setTextoColor(color: Int) {
        textView.setTextColor(color)
    }

}
