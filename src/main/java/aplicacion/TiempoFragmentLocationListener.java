package aplicacion;

import android.location.Location;
import utiles.LocationCallback;

/**
 * Implements the project's LocationCallback for one TiempoFragment and passes each received
 * Location, with that fragment, to TiempoFragment.lookupNearestLocalidadClick.
 */
public final class TiempoFragmentLocationListener implements LocationCallback {
    public final TiempoFragment fragment;

    public TiempoFragmentLocationListener(TiempoFragment tiempoFragment) {
        fragment = tiempoFragment;
    }

    @Override
    public final void onLocation(Location location) {
        TiempoFragment.lookupNearestLocalidadClick(fragment, location);
    }
}
