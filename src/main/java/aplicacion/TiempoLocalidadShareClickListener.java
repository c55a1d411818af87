/*
 * Forwards a click to TiempoFragment.goNextLocalidadFrom, with the fragment and the Locality
 * captured at construction.
 */
package aplicacion;

import android.view.View;

import localidad.Locality;

public final class TiempoLocalidadShareClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;
    /**
     * Fixed when the listener is built, so every click starts from this same locality.
     */
    public final Locality localidad;

    public TiempoLocalidadShareClickListener(TiempoFragment fragment, Locality locality) {
        this.fragment = fragment;
        this.localidad = locality;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.goNextLocalidadFrom(this.fragment, this.localidad, view);
    }
}
