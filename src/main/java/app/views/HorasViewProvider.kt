package app.views

import android.view.View
import android.view.ViewGroup
import aplicacion.HorasActivity
import app.overlay.AdManager

class HorasViewProvider : ViewProvider() {
    fun provideView(adManager: AdManager?, actividad: HorasActivity, viewGroup: ViewGroup, type: String?): View? {
        // The view is created once and cached; later calls return the same instance. With a null
        // adManager it stays null and creation is retried on the next call.
        if (this.getView() == null) {
            this.setView(adManager?.createView(actividad, viewGroup, type, false, this))
        } else {
            // Detach the cached view from its previous parent so it can be attached again
            this.getView()?.let {
                if (it.parent != null) {
                    val parent = it.parent
                    // Android throws IllegalStateException when a View that still has a parent is
                    // added to another ViewGroup.
                    if (parent is ViewGroup) {
                        parent.removeView(it)
                    }
                }
            }
        }
        return this.getView()
    }
    fun provideAltView(adManager: AdManager?, actividad: HorasActivity, viewGroup: ViewGroup, type: String?): View? {
        // The alt view is cached separately from the main view and follows the same rules.
        if (this.getAltView() == null) {
            this.setAltView(adManager?.createAltView(actividad, viewGroup, type, true, this))
        } else {
            // Detach the cached view from its previous parent so it can be attached again
            this.getAltView()?.let {
                if (it.parent != null) {
                    val parent = it.parent
                    if (parent is ViewGroup) {
                        parent.removeView(it)
                    }
                }
            }
        }
        return this.getAltView()
    }
}
