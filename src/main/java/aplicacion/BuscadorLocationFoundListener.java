/*
 * Implements utiles.LocationCallback by passing each delivered Location, together with the
 * BuscadorFragment captured at construction, to the static BuscadorFragment.onLocationFound.
 */
package aplicacion;

import android.location.Location;

import utiles.LocationCallback;

public final class BuscadorLocationFoundListener implements LocationCallback {
    public final BuscadorFragment fragment;

    public BuscadorLocationFoundListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    @Override
    public final void onLocation(Location location) {
        BuscadorFragment.onLocationFound(this.fragment, location);
    }
}
