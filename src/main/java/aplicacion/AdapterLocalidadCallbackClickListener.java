/*
 * Forwards a click to AdapterLocalidad.LocalidadHolder.onLocationClick with the adapter and holder
 * captured at construction. It keeps no other state.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadCallbackClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;
    public final AdapterLocalidad.LocalidadHolder holder;

    public AdapterLocalidadCallbackClickListener(AdapterLocalidad adapterLocalidad, AdapterLocalidad.LocalidadHolder localidadHolder) {
        this.adapter = adapterLocalidad;
        this.holder = localidadHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.LocalidadHolder.onLocationClick(this.adapter, this.holder, view);
    }
}
