/*
 * Click listener tied to one AdapterHora.LinksViewHolder; each click calls
 * LinksViewHolder.onCategoryClick with that holder and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class HoraCategoryClickListener implements View.OnClickListener {
    public final AdapterHora.LinksViewHolder holder;

    public HoraCategoryClickListener(AdapterHora.LinksViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.LinksViewHolder.onCategoryClick(holder, view);
    }
}
