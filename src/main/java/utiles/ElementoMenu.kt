/*
 * A menu row view that inflates item_menu into itself, keeps references to its title, subtitle,
 * icon and suffix views, and configures them once from XML styled attributes. Title and subtitle
 * are shown only when their attributes exist, and icon and suffix images with their optional tints
 * are applied only when a resource is given. A button flag restyles the suffix and moves the icon
 * margin to the start. After construction, setHighlighted swaps between two backgrounds and
 * setSuffixResource replaces the suffix image.
 */
package utiles

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import aplicacion.DatoHoraStyleable
import aplicacion.R

class ElementoMenu(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var texto: TextView
    lateinit var texto2: TextView
    lateinit var imagen: ImageView
    lateinit var suffix: ImageView
    var estado: Int = 0

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // Inflation must come first: the lateinit fields are bound from the inflated children, and
        // reading one before this throws.
        inflate(context, R.layout.item_menu, this)
        texto = findViewById(R.id.title)
        texto2 = findViewById(R.id.subtitle)
        imagen = findViewById(R.id.icon)
        suffix = findViewById(R.id.premium_suffix)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, DatoHoraStyleable.ElementoMenu)
            try {
                // Indices: icon=0, premium_icon=1, premium_tint=2, icon_tint=3, is_button=4, description=5, title=6
                val title = a.getText(6)
                val description = a.getText(5)

                if (title != null) {
                    texto.text = title.toString()
                    texto.visibility = VISIBLE
                } else {
                    texto.visibility = GONE
                }

                if (description != null) {
                    texto2.text = description.toString()
                    texto2.visibility = VISIBLE
                } else {
                    texto2.visibility = GONE
                }

                val icon = a.getResourceId(0, 0)
                if (icon != 0) {
                    imagen.setImageResource(icon)
                    // The tint is read only when an icon exists; a color of 0, the default for an
                    // absent attribute and also fully transparent, leaves the image untinted.
                    val iconTint = a.getColor(3, 0)
                    if (iconTint != 0) {
                        imagen.imageTintList = ColorStateList.valueOf(iconTint)
                    }
                }

                val premiumIcon = a.getResourceId(1, 0)
                if (premiumIcon != 0) {
                    suffix.setImageResource(premiumIcon)
                    val premiumTint = a.getColor(2, 0)
                    if (premiumTint != 0) {
                        suffix.imageTintList = ColorStateList.valueOf(premiumTint)
                    }
                }

                val isButton = a.getBoolean(4, false)
                if (isButton) {
                    val layoutParams = suffix.layoutParams as ViewGroup.MarginLayoutParams
                    // Width 0 inside a ConstraintLayout means match constraints, so the suffix
                    // stretches between its constraints; its padding is cleared and its end margin
                    // comes from margin_right rounded to whole pixels.
                    layoutParams.width = 0
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.setMargins(0, 0, Math.round(resources.getDimension(R.dimen.margin_right)), 0)
                    suffix.layoutParams = layoutParams
                    suffix.setPadding(0, 0, 0, 0)

                    // Move image margin to start
                    val margin = Util.dpToPixelsRounded(10, context)
                    val imageLayoutParams = imagen.layoutParams as ViewGroup.MarginLayoutParams
                    imageLayoutParams.setMargins(margin, 0, 0, 0)
                    imagen.layoutParams = imageLayoutParams
                }
            } finally {
                a.recycle()
            }
        }
    }

    fun setHighlighted(enabled: Boolean) {
        if (enabled) {
            setBackgroundResource(R.drawable.menu_item_3)
        } else {
            setBackgroundResource(R.drawable.menu_item_3b)
        }
    }

    fun setSuffixResource(resourceId: Int) {
        suffix.setImageResource(resourceId)
    }
}
