/*
 * A compound ConstraintLayout that inflates the dato_hora layout into itself, binds its child
 * views in the constructor, then configures them from styled XML attributes. The getters and
 * setters afterwards read or change those bound children directly. Setting a label also registers
 * a layout listener that may rewrite the constraints so the info icon sits at the right edge with
 * the label stretched beside it.
 */
package utiles

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import aplicacion.DatoHoraStyleable
import aplicacion.R

/**
 * Esta clase permitirá agregar datos personalizados en los fragmentos donde se
 * muestren las horas.
 */
class DatoHora(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * All view fields are assigned during construction by applyAttributes, so they are ready
     * before any setter can run.
     */
    lateinit var data: TextView
    lateinit var label: TextView
    lateinit var subdata: TextView
    lateinit var info: View
    lateinit var icon: ImageView
    lateinit var iconContainer: View
    lateinit var clickable: View
    /**
     * Changed only by the boolean attribute and setLabelHoraVisibility, so getLabelHoraVisibility
     * reports this flag rather than the label view's current visibility.
     */
    private var labelHoraVisible = false

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Passing this as root attaches the inflated children to this layout, which must happen
        // before the findViewById lookups below.
        inflate(this.context, R.layout.dato_hora, this)
        label = findViewById(R.id.etiquetaTextView)
        data = findViewById(R.id.datoTextView)
        subdata = findViewById(R.id.subdatoTextView)
        info = findViewById(R.id.infoHora)
        iconContainer = findViewById(R.id.icono_frame)
        clickable = findViewById(R.id.fondoClickeable)
        icon = findViewById(R.id.icono_vista)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs, DatoHoraStyleable.ATTRS
            )
            // Establecer el valor de la etiqueta.
            typedArray.getText(7).let {
                // A null or empty label hides the view, but either way the visibility is
                // overwritten a few steps later by labelHoraVisible, which defaults to false, so a
                // label given without that flag ends up hidden.
                if (!it.isNullOrEmpty()) {
                    setLabelHora(it.toString())
                    label.isVisible = true
                }
                else label.isVisible = false
            }
            // Establecer el valor del dato.
            typedArray.getText(3)?.let {
                setDataHora(it.toString())
            }
            // Establecer el valor del subdato.
            typedArray.getText(9)?.let {
                setSubDataHora(it.toString())
            }
            // Establecer el color del dato.
            typedArray.getColor(
                1,
                0
            ).let { if (it != 0) data.setTextColor(it) }
            // Establecer el color del subdato.
            typedArray.getColor(
                2,
                0
            ).let { if (it != 0) subdata.setTextColor(it) }
            // Establecer el icono.
            val iconoId: Int = typedArray.getResourceId(
                4,
                0,
            )
            // A missing resource gives id 0; setIcon only replaces the drawable when
            // Util.loadDrawable returns non-null.
            setIcon(iconoId)
            // Establecer la visibilidad del botón de información.
            typedArray.getBoolean(
                5,
                false
            ).let { info.isVisible = it }
            labelHoraVisible = typedArray.getBoolean(
                6,
                false
            )
            label.isVisible = labelHoraVisible
            // Establecer el tamaño del icono.
            typedArray.getText(8)?.let {
                // Text that does not parse as an integer leaves the icon size unchanged; for
                // example "24" sets both width and height of the container to 24 dp converted and
                // rounded to pixels.
                it.toString().toIntOrNull()?.let { valor: Int ->
                    val lp = iconContainer.layoutParams
                    lp.width = Util.dpToPixelsRounded(valor, this@DatoHora.context)
                    lp.height = Util.dpToPixelsRounded(valor, this@DatoHora.context)
                    iconContainer.layoutParams = lp
                }
            }
            // Establecer el fondo del icono.
            typedArray.getColor(
                0,
                0,
            ).let {
                // Colour 0 is treated as unset, so a fully transparent tint cannot be applied
                // through this attribute; the same holds for the two text colours above.
                if (it != 0) {
                    iconContainer.backgroundTintList =
                        ColorStateList.valueOf(it)
                }
            }

            // Si @infoVisible = false, se colocará el @label debajo si es
            // necesario.
            if (!info.isVisible) {
                // Done only once here: with the info view hidden, width 0 (match constraints) and
                // endToEnd 0, the parent id, stretch the label to the parent's end; later calls to
                // setInfoHoraVisibility do not redo this.
                val params = label.layoutParams as ConstraintLayout.LayoutParams
                params.width = 0
                params.endToEnd = 0
                label.layoutParams = params
            }
            // Recycled last, after every read, since a TypedArray must not be used once recycled.
            typedArray.recycle()
        }
    }

    fun getClickableView(): View = clickable
    fun getDataHora() = data.text.toString()
    fun getInfoHoraVisibility() = info.visibility == View.VISIBLE
    fun getLabelHoraVisibility() = labelHoraVisible
    fun getSubDataHora() = subdata.text.toString()

    fun setDataHora(cadena: Spanned) {
        data.text = cadena
    }

    fun setDataHora(cadena: String) {
        data.text = cadena
    }

    fun setIcon(resId: Int) {
        Util.loadDrawable(context, resId, context.theme)?.let {
            icon.setImageDrawable(it)
        }
    }

    fun setInfoHoraVisibility(visibility: Boolean) {
        info.isVisible = visibility
    }

    /**
     * Each call registers another listener before setting the text; a listener removes itself only
     * after a layout pass in which the info view is visible and the label has a measured width,
     * and otherwise keeps firing on every layout.
     */
    fun setLabelHora(cadena: String) {
        // Reubicar la etiqueta una vez distribuida la vista.
        label.viewTreeObserver.addOnGlobalLayoutListener(
            object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (info.isVisible) {
                        if (label.width > 0) {
                            // Verificar si está colocado de forma incorrecta.
                            if (label.x + label.width +
                                Util.dpToPixels(20, context) > label.width) {
                                // Hacer una réplica de la distribución.
                                val constraints = ConstraintSet()
                                constraints.clone(this@DatoHora)
                                // Poner al ícono a la derecha de la vista.
                                constraints.connect(
                                    info.id, ConstraintSet.RIGHT,
                                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                                )
                                // Anclar el ícono también a la izquierda.
                                constraints.connect(
                                    info.id, ConstraintSet.LEFT,
                                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT
                                )
                                // Poner la etiqueta a la derecha de la vista.
                                constraints.connect(
                                    label.id, ConstraintSet.RIGHT,
                                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                                )
                                // Width 0 lets the label stretch between its constraints, ending
                                // short of the right edge by a margin equal to the info view's
                                // measured width.
                                constraints.constrainWidth(
                                    label.id, 0
                                )
                                // With both sides anchored to the parent, a bias of 1 pushes the
                                // info view fully to the right.
                                constraints.setHorizontalBias(info.id, 1f)
                                constraints.setMargin(
                                    label.id, ConstraintSet.RIGHT, info.width
                                )
                                // Applying replaces this layout's constraints with the edited copy
                                // and triggers a new layout pass; the listener is removed right
                                // after, so that pass does not run it again.
                                constraints.applyTo(this@DatoHora)
                            }

                            // Eliminar a esta vista una vez terminada su
                            // distribución.
                            label.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            })

        label.text = cadena
    }

    fun setLabelHoraVisibility(visible: Boolean) {
        labelHoraVisible = visible
        label.isVisible = labelHoraVisible
    }

    fun setSubDataHora(cadena: String) {
        subdata.text = cadena
    }
    
}
