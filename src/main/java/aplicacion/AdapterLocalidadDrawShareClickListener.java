/*
 * Forwards a click to AdapterLocalidad.ViewHolderShare.onDefaultShareClick, together with the
 * adapter captured at construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadDrawShareClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;

    public AdapterLocalidadDrawShareClickListener(AdapterLocalidad adapterLocalidad) {
        this.adapter = adapterLocalidad;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.ViewHolderShare.onDefaultShareClick(this.adapter, view);
    }
}
