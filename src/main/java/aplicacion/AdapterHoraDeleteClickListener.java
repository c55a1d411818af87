/*
 * Click listener that captures an AdapterHora, a ViewHolderHora and a parent ViewGroup, and passes
 * them with the clicked view to ViewHolderHora.onDeleteClick.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class AdapterHoraDeleteClickListener implements View.OnClickListener {
    public final AdapterHora adapter;
    public final AdapterHora.ViewHolderHora holder;
    public final ViewGroup parent;

    /**
     * The parameter names differ from the fields, but they are assigned in order to adapter,
     * holder and parent.
     */
    public AdapterHoraDeleteClickListener(AdapterHora hora,
                                          AdapterHora.ViewHolderHora holder,
                                          ViewGroup delay) {
        adapter = hora;
        this.holder = holder;
        parent = delay;
    }

    @Override
    public final void onClick(View v) {
        AdapterHora.ViewHolderHora.onDeleteClick(adapter, holder, parent, v);
    }
}
