/*
 * Click listener tied to one AdapterHora.LinksViewHolder; each click calls
 * LinksViewHolder.onLinkClicked with that holder and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class HoraItemClickListener implements View.OnClickListener {
    public final AdapterHora.LinksViewHolder holder;

    public HoraItemClickListener(AdapterHora.LinksViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.LinksViewHolder.onLinkClicked(holder, view);
    }
}
