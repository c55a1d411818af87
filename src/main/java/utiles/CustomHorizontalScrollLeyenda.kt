package utiles

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import androidx.viewpager2.widget.ViewPager2
import aplicacion.HorasActivity
import aplicacion.R

/**
 * Inhabilita el deslizamiento de pestañas horizontal en @HorasActivity
 * mientras se toca esta vista.
 */
class CustomHorizontalScrollLeyenda: HorizontalScrollView {

    private var nestedScrollEnabled = false
    private var viewPager: ViewPager2? = null

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        // Es necesario castearlo al tipo de clase padre que lo contenga, de lo
        // contrario devolverá un NullPointerException en tiempo de ejecución.
        viewPager = (context as HorasActivity).findViewById(
            R.id.paginasHorasViewPager
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) { // Cuál evento de movimiento se detectó.
            // Pager swipes stay off from finger down until up or cancel, so horizontal drags
            // scroll this view instead of changing tabs. Cancel must also re-enable them, or the
            // pager would stay locked after an interrupted gesture.
            MotionEvent.ACTION_DOWN -> viewPager?.isUserInputEnabled = false
            MotionEvent.ACTION_UP -> viewPager?.isUserInputEnabled = true
            MotionEvent.ACTION_CANCEL -> viewPager?.isUserInputEnabled = true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && nestedScrollEnabled) {
            // Si el usuario toca la pantalla, se reabilita el scroll vertical
            // del nodo padre para poder deslizar de forma correcta.
            stopNestedScroll()
        }
        return super.onInterceptTouchEvent(ev)
    }

}
