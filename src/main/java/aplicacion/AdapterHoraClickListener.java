/*
 * Click listener tied to one row. It keeps the AdapterHora, its ViewHolderHora and the parent
 * ViewGroup given at construction, and passes all three, plus the clicked view, to
 * ViewHolderHora.onHoraClick.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class AdapterHoraClickListener implements View.OnClickListener {
    public final AdapterHora adapter;
    public final AdapterHora.ViewHolderHora holder;
    public final ViewGroup parent;

    public AdapterHoraClickListener(AdapterHora adapter,
                                    AdapterHora.ViewHolderHora holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        AdapterHora.ViewHolderHora.onHoraClick(adapter, holder, parent, v);
    }
}
