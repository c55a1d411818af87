/*
 * Implements utiles.LocationCallback by handing each delivered Location, together with the
 * BuscadorFragment captured at construction, to the static BuscadorFragment.onTiempoLocation.
 */
package aplicacion;

import android.location.Location;

import utiles.LocationCallback;

public final class BuscadorTiempoLocationListener implements LocationCallback {
    public final BuscadorFragment fragment;

    public BuscadorTiempoLocationListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    @Override
    public final void onLocation(Location location) {
        BuscadorFragment.onTiempoLocation(this.fragment, location);
    }
}
