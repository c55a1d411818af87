/*
 * Forwards a view click to the static QAirHourAdapter.LinksViewHolder.abrirEnlaceG, passing the
 * links view holder captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class AbrirEnlaceGClickListener implements View.OnClickListener {
    public final QAirHourAdapter.LinksViewHolder holder;

    public AbrirEnlaceGClickListener(QAirHourAdapter.LinksViewHolder linksViewHolder) {
        this.holder = linksViewHolder;
    }

    @Override
    public final void onClick(View view) {
        QAirHourAdapter.LinksViewHolder.abrirEnlaceG(this.holder, view);
    }
}
