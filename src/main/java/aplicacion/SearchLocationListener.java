/*
 * LocationCallback that passes each Location it receives, together with the fragment it was built
 * for, to SearchFragment.onLocationReceived.
 */
package aplicacion;

import android.location.Location;

import utiles.LocationCallback;

public final class SearchLocationListener implements LocationCallback {
    public final SearchFragment searchFragment;

    public SearchLocationListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onLocation(Location location) {
        SearchFragment.onLocationReceived(this.searchFragment, location);
    }
}
