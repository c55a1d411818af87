package utiles

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Plain drawing surface placed in detail layouts.
 */
class Lienzo(context: Context, attrs: AttributeSet?) : View(context, attrs)
