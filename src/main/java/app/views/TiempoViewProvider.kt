/*
 * Builds one overlay view through the ad manager only once and keeps it in the alt slot. On later
 * calls it detaches that same view from its old parent so the caller can attach it again.
 */
package app.views

import android.view.View
import android.view.ViewGroup
import aplicacion.TiempoActivity
import app.overlay.AdManager
import app.overlay.OverlayLayout
import localidad.LocalityForecast

class TiempoViewProvider : ViewProvider() {
    fun provideView(adManager: AdManager?, activity: TiempoActivity, parent: ViewGroup, localidadViewModel: LocalityForecast, layout: OverlayLayout?): View? {
        if (this.getAltView() == null) {
            this.setAltView(adManager?.createTiempoView(activity, parent, localidadViewModel.locality, layout, this))
        } else {
            // Detach the cached view from its previous parent so it can be attached again
            this.getAltView()?.let {
                if (it.parent != null) {
                    // This shadows the parent argument and refers to the cached view's current
                    // parent.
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
