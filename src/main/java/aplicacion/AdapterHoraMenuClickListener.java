/*
 * Click listener holding an AdapterHora and a parent ViewGroup. Each click passes both, plus the
 * clicked view, to ViewHolderHora.onMenuClick, and no holder is involved.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class AdapterHoraMenuClickListener implements View.OnClickListener {
    public final AdapterHora adapter;
    public final ViewGroup parent;

    public AdapterHoraMenuClickListener(AdapterHora hora, ViewGroup menu) {
        adapter = hora;
        parent = menu;
    }

    @Override
    public final void onClick(View v) {
        AdapterHora.ViewHolderHora.onMenuClick(adapter, parent, v);
    }
}
