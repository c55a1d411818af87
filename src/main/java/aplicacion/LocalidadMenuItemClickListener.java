/*
 * PopupMenu item listener capturing an AdapterLocalidad, the anchor view and a MenuHolder, and
 * passing them with the chosen item to MenuHolder.handleMenuItem.
 */
package aplicacion;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class LocalidadMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AdapterLocalidad adapter;
    public final View view;
    public final AdapterLocalidad.MenuHolder entry;

    public LocalidadMenuItemClickListener(AdapterLocalidad adapter, View view, AdapterLocalidad.MenuHolder entry) {
        this.adapter = adapter;
        this.view = view;
        this.entry = entry;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The boolean from handleMenuItem goes back to PopupMenu unchanged; true tells it the item
        // was handled.
        return AdapterLocalidad.MenuHolder.handleMenuItem(adapter, view, entry, item);
    }
}
