/*
 * A compound layout that inflates merge_ver_mas into itself and shows a single text. The text can
 * be set at first from the VerMas_text1 attribute and changed later through setTextoMas.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class TextVerMasView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {


    private lateinit var textView: TextView

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        View.inflate(context, R.layout.merge_ver_mas, this)
        textView = findViewById(R.id.ver_mas_cardview_textview)
        // Without attributes, as when built only from code, the inflated text is left as the
        // layout defines it.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerMas)
            val textoAttr = typedArray.getText(R.styleable.VerMas_text1)
            textoAttr?.let { textView.text = it }
        }
    }


    fun setTextoMas(texto:String) {
        textView.text = texto
    }

}
