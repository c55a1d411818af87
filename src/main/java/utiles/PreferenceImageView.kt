/*
 * Image view whose drawable level follows the default mode read from PreferenciasStore. The level
 * is applied at construction and again after each drawable or resource change, and it is skipped
 * while no drawable is set.
 */
package utiles

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import config.PreferenciasStore

class PreferenceImageView(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet) {

    init {
        refreshImageLevel()
    }

    /**
     * setImageLevel acts only on the current drawable, so each newly set drawable needs this call
     * again.
     */
    fun refreshImageLevel() {
        if (drawable != null) {
            setImageLevel(PreferenciasStore.getInstance(context).getDefaultMode())
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        refreshImageLevel()
    }

    override fun setImageResource(resourceId: Int) {
        super.setImageResource(resourceId)
        refreshImageLevel()
    }

    fun setImageResourceManual(resourceId: Int) {
        super.setImageResource(resourceId)
        refreshImageLevel()
    }
}
