/*
 * An options row view that inflates item_opciones, binds its detail text, title, switch, image and
 * premium marker, and configures them once from XML styled attributes. The detail text is shown or
 * collapsed by its attribute, and a text watcher makes it visible again on any later text change,
 * so callers writing through getDetail need not manage its visibility. The switch is exposed
 * through getSwitch for callers to read its state or attach listeners.
 */
package utiles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import aplicacion.DatoHoraStyleable
import aplicacion.R
import com.google.android.material.materialswitch.MaterialSwitch

class ElementoOpciones(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var detail: TextView
    lateinit var title: TextView
    private lateinit var switchE: MaterialSwitch
    private lateinit var image: ImageView
    private lateinit var opcionPremium: View

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        inflate(context, R.layout.item_opciones, this)
        detail = findViewById(R.id.opciones_textView)
        title = findViewById(R.id.title)
        switchE = findViewById(R.id.item_opciones_interruptor)
        image = findViewById(R.id.opcion_img)
        opcionPremium = findViewById(R.id.premium_option)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, DatoHoraStyleable.ElementoOpciones)
            try {
                // 0 switch visible, 1 detail, 2 image, 3 image tint, 4 premium, 5 title
                val detailText = a.getText(1)
                // The watcher is registered before the initial text is set, so a given detail
                // attribute fires it at once; with no attribute no text is set and the view stays
                // GONE.
                detail.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        detail.visibility = VISIBLE
                    }
                })
                if (detailText != null) {
                    detail.text = detailText.toString()
                    detail.visibility = VISIBLE
                } else {
                    detail.visibility = GONE
                }

                val titleText = a.getText(5)
                titleText?.let { title.text = it.toString() }

                val switchVisible = a.getBoolean(0, false)
                // The switch stays GONE unless the attribute is explicitly true.
                switchE.visibility = if (switchVisible) VISIBLE else GONE

                val resourceId = a.getResourceId(2, 0)
                // A missing image attribute gives 0, and the image changes only if
                // Util.loadDrawable returns a drawable.
                Util.loadDrawable(context, resourceId, context.theme)?.let { drawable ->
                    image.setImageDrawable(drawable)
                }

                // The tint is read as text and parsed with Color.parseColor, which accepts forms
                // such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything
                // else; the finally block still recycles the array.
                val colorHex = a.getText(3)
                colorHex?.let {
                    val color = Color.parseColor(it.toString())
                    val colorStateList = ColorStateList.valueOf(color)
                    ImageViewCompat.setImageTintList(image, colorStateList)
                }

                val isPremium = a.getBoolean(4, false)
                if (isPremium) {
                    opcionPremium.visibility = View.GONE
                    opcionPremium.setBackgroundResource(R.drawable.secondary_color_background)
                } else {
                    opcionPremium.visibility = View.GONE
                }
            } finally {
                a.recycle()
            }
        }
    }

    fun getDetail(): TextView = detail

    fun getSwitch(): MaterialSwitch = switchE

    fun setImageResource(resourceId: Int) {
        image.setImageResource(resourceId)
    }
}
