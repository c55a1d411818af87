/*
 * Forwards a click to the static QAirHourAdapter.ActionViewHolder.onPrimaryActionClick, passing
 * the adapter captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class QAirHourPrimaryActionClickListener implements View.OnClickListener {
    public final QAirHourAdapter adapter;

    public QAirHourPrimaryActionClickListener(QAirHourAdapter qAirHourAdapter) {
        this.adapter = qAirHourAdapter;
    }

    @Override
    public final void onClick(View view) {
        QAirHourAdapter.ActionViewHolder.onPrimaryActionClick(this.adapter, view);
    }
}
