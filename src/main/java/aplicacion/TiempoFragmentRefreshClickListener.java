package aplicacion;

import android.view.View;
import localidad.Locality;

/**
 * Click listener that captures a TiempoFragment and the Locality given at construction. On each
 * click it passes both, with the clicked view, to TiempoFragment.stepPreviousLocalidadFrom, so
 * stepping starts from that captured Locality.
 */
public final class TiempoFragmentRefreshClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;
    public final Locality localidad;

    public TiempoFragmentRefreshClickListener(TiempoFragment tiempoFragment,
                                              Locality mLoc) {
        fragment = tiempoFragment;
        localidad = mLoc;
    }

    @Override
    public final void onClick(View v) {
        TiempoFragment.stepPreviousLocalidadFrom(fragment, localidad, v);
    }
}
