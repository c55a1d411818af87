/*
 * Click listener that captures an AdapterLocalidad and a ProfileHeaderBinding, and forwards both,
 * with the clicked view, to AdapterLocalidad.DiasHolder.onDiaClick.
 */
package aplicacion;

import android.view.View;

import app.ui.binding.ProfileHeaderBinding;

public final class AdapterLocalidadSecondClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapterLocalidad;
    /**
     * The binding is fixed at construction, so pointing at another row needs a new listener.
     */
    public final ProfileHeaderBinding localidadHolder;

    public AdapterLocalidadSecondClickListener(AdapterLocalidad adapterLocalidad, ProfileHeaderBinding localidadHolder) {
        this.adapterLocalidad = adapterLocalidad;
        this.localidadHolder = localidadHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.DiasHolder.onDiaClick(this.adapterLocalidad, this.localidadHolder, view);
    }
}
