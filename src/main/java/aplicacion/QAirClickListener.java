/*
 * Forwards a click, with the activity captured at construction, to QAirActivity.onBackClick.
 */
package aplicacion;

import android.view.View;

public final class QAirClickListener implements View.OnClickListener {
    public final QAirActivity activity;

    public QAirClickListener(QAirActivity qAirActivity) {
        this.activity = qAirActivity;
    }

    @Override
    public final void onClick(View view) {
        QAirActivity.onBackClick(this.activity, view);
    }
}
