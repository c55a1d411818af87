/*
 * Forwards a click to the static QAirHourAdapter.ActionViewHolder.onSecondaryActionClick, passing
 * the adapter captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class QAirHourSecondaryActionClickListener implements View.OnClickListener {
    public final QAirHourAdapter adapter;

    public QAirHourSecondaryActionClickListener(QAirHourAdapter qAirHourAdapter) {
        this.adapter = qAirHourAdapter;
    }

    @Override
    public final void onClick(View view) {
        QAirHourAdapter.ActionViewHolder.onSecondaryActionClick(this.adapter, view);
    }
}
