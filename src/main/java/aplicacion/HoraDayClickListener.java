/*
 * Click listener tied to one AdapterHora.LinksViewHolder; each click calls
 * LinksViewHolder.onClickCelda with that holder and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class HoraDayClickListener implements View.OnClickListener {
    public final AdapterHora.LinksViewHolder holder;

    public HoraDayClickListener(AdapterHora.LinksViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.LinksViewHolder.onClickCelda(holder, view);
    }
}
