package utiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ListAdapter
import com.google.android.material.textfield.TextInputEditText

/**
 * Esta clase encapsula de forma más fácil el comportamiento del @EditText
 * junto con un filtrador de datos.
 *
 * El propósito es generar sugerencias al usuario mientras escribe, las cuáles
 * provienen del @Filter que filtra los elementos mostrados adjuntados al
 * @ListAdapter que se especifica.
 */
class CustomEditText(context: Context?, attrs: AttributeSet?) :
    TextInputEditText(context!!, attrs), Filter.FilterListener {

    private var filter: Filter? = null
    private var clearButton: View? = null

    /* FUNCIONES/PROCEDIMIENTOS ANULADOS */

    override fun onFilterComplete(count: Int) {} // Parte de @FilterListener.

    /**
     * Cada vez que el usuario introduzca caracteres en el @EditText, el mensaje
     * se usará para filtrar la lista de sugerencias adjuntada a este mismo.
     *
     * @param[text] Texto actual en el @InputText.
     * @param[start] Posición inicial de los caracteres.
     * @param[before] Número de caracteres antes (antes del cambio?).
     * @param[count] Cantidad de caracteres insertados nuevos.
     */
    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        super.onTextChanged(text, start, before, count)
        // Every text change refilters, including the empty text set by the clear button. With no
        // adapter set, filter is null and nothing is filtered.
        filter?.filter(text)
        clearButton?.let {
            // The clear button is shown exactly when the field holds at least one character.
            if (text.toString().isEmpty()) it.visibility = View.GONE
            else it.visibility = View.VISIBLE
        }
    }

    /* FUNCIONES/PROCEDIMIENTOS PERSONALIZADAS */

    fun <T>setAdapter(adapter: T?)
    where T: ListAdapter, T: Filterable {
        // Only the adapter's Filter is kept. The adapter must be non-null or this throws, and the
        // type bound requires it to be both a ListAdapter and Filterable.
        this.filter = adapter!!.filter
    }

    fun setClearButton(button: ImageView?) {
        clearButton = button
        // The button must be non-null. A click empties the field and hides the button, which also
        // fits the empty-text rule in onTextChanged.
        button!!.setOnClickListener {
            this.setText("")
            clearButton!!.visibility = View.GONE
        }
    }

}
