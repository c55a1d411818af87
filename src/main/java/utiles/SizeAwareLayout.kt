/*
 * A LinearLayout that forwards each new width and height to an optional ContenedorCallback after
 * the normal size handling; the old size is not passed on.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SizeAwareLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var callback: ContenedorCallback? = null
    fun getCallback(): ContenedorCallback? {
        return callback
    }

    fun setCallback(contenedorCallback: ContenedorCallback?) {
        callback = contenedorCallback
    }

    override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        // With no callback set, size changes are ignored.
        callback?.onSizeChanged(i, i2)
    }
}
