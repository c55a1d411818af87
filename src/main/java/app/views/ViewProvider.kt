package app.views

import android.view.View

/**
 * Keeps the views an AdManager builds for a screen, a main one and an alternative one, so they are
 * created once and reattached afterwards.
 */
abstract class ViewProvider {
    private var view: View? = null
    private var altView: View? = null

    fun getView(): View? = view

    fun setView(view: View?) {
        this.view = view
    }

    fun getAltView(): View? = altView

    fun setAltView(view: View?) {
        altView = view
    }
}
