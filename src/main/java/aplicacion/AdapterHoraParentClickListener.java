/*
 * Click listener holding an AdapterHora and a parent ViewGroup. Each click passes both, plus the
 * clicked view, to ViewHolderHora.onParentClick, and no holder is involved.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class AdapterHoraParentClickListener implements View.OnClickListener {
    public final AdapterHora adapter;
    public final ViewGroup parent;

    public AdapterHoraParentClickListener(AdapterHora hora, ViewGroup v) {
        adapter = hora;
        parent = v;
    }

    @Override
    public final void onClick(View v) {
        AdapterHora.ViewHolderHora.onParentClick(adapter, parent, v);
    }
}
