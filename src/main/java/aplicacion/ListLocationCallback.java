/*
 * Location callback that hands each received Location to holder.onLocationReceived, along with the
 * adapter, the holder and the view captured at construction.
 */
package aplicacion;

import android.location.Location;
import android.view.View;

import utiles.LocationCallback;

public final class ListLocationCallback implements LocationCallback {
    public final TiempoListAdapter.LocalidadViewHolder holder;
    public final TiempoListAdapter owner;
    public final View view;

    public ListLocationCallback(TiempoListAdapter listFragment, TiempoListAdapter.LocalidadViewHolder localidadViewHolder, View view) {
        this.owner = listFragment;
        this.holder = localidadViewHolder;
        this.view = view;
    }

    @Override
    public final void onLocation(Location location) {
        // The holder is both the receiver of the call and its second argument.
        this.holder.onLocationReceived(this.owner, this.holder, this.view, location);
    }
}
