/*
 * LiveData observer that passes each QAirResponse, with the activity captured at construction, to
 * QAirActivity.onAqResponse.
 */
package aplicacion;

import androidx.lifecycle.Observer;

import com.obvavia.datoskit.qair.api.QAirResponse;

public final class QAirResponseObserver implements Observer<QAirResponse> {
    public final QAirActivity activity;

    public QAirResponseObserver(QAirActivity qAirActivity) {
        this.activity = qAirActivity;
    }

    @Override
    public final void onChanged(QAirResponse qAirResponse) {
        QAirActivity.onAqResponse(this.activity, qAirResponse);
    }
}
