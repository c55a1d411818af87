/*
 * Forwards a click to the static QAirHourAdapter.ActionViewHolder.onTertiaryActionClick, passing
 * the adapter captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class QAirHourTertiaryActionClickListener implements View.OnClickListener {
    public final QAirHourAdapter adapter;

    public QAirHourTertiaryActionClickListener(QAirHourAdapter qAirHourAdapter) {
        this.adapter = qAirHourAdapter;
    }

    @Override
    public final void onClick(View view) {
        QAirHourAdapter.ActionViewHolder.onTertiaryActionClick(this.adapter, view);
    }
}
