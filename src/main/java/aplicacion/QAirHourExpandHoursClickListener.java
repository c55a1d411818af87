/*
 * Forwards a click to the static QAirHourAdapter.ExpandHoursViewHolder.onClickHoras, passing the
 * adapter captured at construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class QAirHourExpandHoursClickListener implements View.OnClickListener {
    public final QAirHourAdapter adapter;

    public QAirHourExpandHoursClickListener(QAirHourAdapter qAirHourAdapter) {
        this.adapter = qAirHourAdapter;
    }

    @Override
    public final void onClick(View view) {
        QAirHourAdapter.ExpandHoursViewHolder.onClickHoras(this.adapter, view);
    }
}
