/*
 * Forwards a click to the static QAirHourAdapter.DominantViewHolder.onDominantClick. It passes the
 * view holder first, then the adapter, both fixed at construction, then the clicked view. The
 * argument order differs from the field declaration only in naming, not in sequence.
 */
package aplicacion;

import android.view.View;

public final class QAirHourDominantClickListener implements View.OnClickListener {
    public final QAirHourAdapter.DominantViewHolder holder;
    public final QAirHourAdapter adapter;

    public QAirHourDominantClickListener(QAirHourAdapter.DominantViewHolder dominantViewHolder, QAirHourAdapter qAirHourAdapter) {
        this.holder = dominantViewHolder;
        this.adapter = qAirHourAdapter;
    }

    @Override
    public final void onClick(View view) {
        QAirHourAdapter.DominantViewHolder.onDominantClick(this.holder, this.adapter, view);
    }
}
