/*
 * LocationCallback holding a MisSitiosActivity; each delivered Location is passed with the
 * activity to MisSitiosActivity.onLocationFound.
 */
package aplicacion;

import android.location.Location;
import utiles.LocationCallback;

public final class MisSitiosLocationListener implements LocationCallback {
    public final MisSitiosActivity activity;

    public MisSitiosLocationListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(Location location) {
        MisSitiosActivity.onLocationFound(activity, location);
    }
}
