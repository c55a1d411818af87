/*
 * Click listener that keeps one QAirHourAdapter.LinksViewHolder and passes each click, with the
 * clicked view, to LinksViewHolder.abrirEnlaceD.
 */
package aplicacion;

import android.view.View;

public final class AdapterHoraHolderDeleteListener implements View.OnClickListener {
    public final QAirHourAdapter.LinksViewHolder holder;

    public AdapterHoraHolderDeleteListener(QAirHourAdapter.LinksViewHolder linksViewHolder) {
        holder = linksViewHolder;
    }

    @Override
    public final void onClick(View v) {
        QAirHourAdapter.LinksViewHolder.abrirEnlaceD(holder, v);
    }
}
