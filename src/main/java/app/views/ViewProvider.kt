/*
 * Plain holder of two nullable view slots, view and altView, each set and read independently.
 * Nothing here creates, detaches or releases a view, and passing null clears a slot.
 */
package app.views

import android.view.View

/**
 * Holds the views a screen asked the AdManager for (a main and an alternative one), so they are
 * created once and moved between parents afterwards.
 */
open class ViewProvider {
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
