/*
 * Implements the project's LocationCallback and keeps a MenuNavegador and a PreferenceItemBinding.
 * When a Location arrives through onLocation, it passes both of them, with that Location, to
 * MenuNavegador.onLocationReceived.
 */
package aplicacion;

import android.location.Location;
import app.ui.binding.PreferenceItemBinding;
import utiles.LocationCallback;

public final class MenuNavegadorLocationListener implements LocationCallback {
    public final MenuNavegador menu;
    public final PreferenceItemBinding listener;

    public MenuNavegadorLocationListener(MenuNavegador menuNavegador,
                                         PreferenceItemBinding controller) {
        menu = menuNavegador;
        listener = controller;
    }

    @Override
    public final void onLocation(Location location) {
        MenuNavegador.onLocationReceived(menu, listener, location);
    }
}
