/*
 * Click listener capturing an AdapterLocalidad and one of its MenuHolders; each click passes both,
 * with the view, to MenuHolder.onLocalidadClick.
 */
package aplicacion;

import android.view.View;

public final class LocalidadEntryClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;
    public final AdapterLocalidad.MenuHolder entry;

    public LocalidadEntryClickListener(AdapterLocalidad adapter, AdapterLocalidad.MenuHolder entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.MenuHolder.onLocalidadClick(adapter, entry, view);
    }
}
