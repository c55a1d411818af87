/*
 * Click listener tied to one AdapterHora.LinksViewHolder; each click calls
 * LinksViewHolder.onRefreshClick with that holder and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class HoraRefreshClickListener implements View.OnClickListener {
    public final AdapterHora.LinksViewHolder holder;

    public HoraRefreshClickListener(AdapterHora.LinksViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.LinksViewHolder.onRefreshClick(holder, view);
    }
}
