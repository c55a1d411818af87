/*
 * Click listener holding an AdapterHora; each click passes the adapter and clicked view to
 * ViewHolderAnteriores.onHeaderClick.
 */
package aplicacion;

import android.view.View;

public final class HoraHeaderClickListener implements View.OnClickListener {
    public final AdapterHora adapter;

    public HoraHeaderClickListener(AdapterHora adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.ViewHolderAnteriores.onHeaderClick(adapter, view);
    }
}
