/*
 * LocationCallback holding a MisSitiosActivity; each delivered Location is passed with the
 * activity to MisSitiosActivity.onLocationAvailableStatic.
 */
package aplicacion;

import android.location.Location;
import utiles.LocationCallback;

public final class MisSitiosLocationAvailableListener implements LocationCallback {
    public final MisSitiosActivity activity;

    public MisSitiosLocationAvailableListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(Location location) {
        MisSitiosActivity.onLocationAvailableStatic(activity, location);
    }
}
