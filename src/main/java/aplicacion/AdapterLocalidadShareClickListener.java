/*
 * Forwards a click to AdapterLocalidad.ViewHolderShare.onShareImageClick with the list and adapter
 * captured at construction.
 */
package aplicacion;

import android.view.View;

import java.util.ArrayList;

public final class AdapterLocalidadShareClickListener implements View.OnClickListener {
    /**
     * Held by reference, so the handler sees the list's contents as they are at click time.
     */
    public final ArrayList items;
    public final AdapterLocalidad adapter;

    public AdapterLocalidadShareClickListener(ArrayList arrayList, AdapterLocalidad adapterLocalidad) {
        this.items = arrayList;
        this.adapter = adapterLocalidad;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.ViewHolderShare.onShareImageClick(this.items, this.adapter, view);
    }
}
