/*
 * Click listener that keeps one QAirHourAdapter.LinksViewHolder and passes each click, with the
 * clicked view, to LinksViewHolder.abrirEnlaceE.
 */
package aplicacion;

import android.view.View;

public final class AdapterHoraHolderClickListener implements View.OnClickListener {
    public final QAirHourAdapter.LinksViewHolder holder;

    public AdapterHoraHolderClickListener(QAirHourAdapter.LinksViewHolder linksViewHolder) {
        holder = linksViewHolder;
    }

    @Override
    public final void onClick(View v) {
        QAirHourAdapter.LinksViewHolder.abrirEnlaceE(holder, v);
    }
}
