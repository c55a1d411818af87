/*
 * A ConstraintLayout that, after its own size handling, reports each new width and height to an
 * optional callback; the old sizes are not passed on, and a null callback means no report.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ContenedorConstraint(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var callback: ContenedorCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onSizeChanged(width: Int, height: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(width, height, oldW, oldH)

        callback?.onSizeChanged(width, height)
    }
}
