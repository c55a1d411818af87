/*
 * Click listener tied to one AdapterHora.LinksViewHolder; each click calls
 * LinksViewHolder.onHoraClick with that holder and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class HoraHourClickListener implements View.OnClickListener {
    public final AdapterHora.LinksViewHolder holder;

    public HoraHourClickListener(AdapterHora.LinksViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.LinksViewHolder.onHoraClick(holder, view);
    }
}
