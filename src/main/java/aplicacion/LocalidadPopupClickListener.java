/*
 * Click listener capturing an AdapterLocalidad and one of its MenuHolders; each click passes both,
 * with the view, to MenuHolder.onPopupClick.
 */
package aplicacion;

import android.view.View;

public final class LocalidadPopupClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;
    public final AdapterLocalidad.MenuHolder entry;

    public LocalidadPopupClickListener(AdapterLocalidad adapter, AdapterLocalidad.MenuHolder entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.MenuHolder.onPopupClick(adapter, entry, view);
    }
}
