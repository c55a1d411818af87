/*
 * Lifecycle observer that, on each change, casts the raw Object value to QAirResponse and passes
 * it with the captured activity to QAirActivity.onHybridResponse.
 */
package aplicacion;

import androidx.lifecycle.Observer;

import com.obvavia.datoskit.qair.api.QAirResponse;

public final class QAirResponseObserver2 implements Observer {

    public final QAirActivity activity;

    public QAirResponseObserver2(QAirActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        QAirActivity.onHybridResponse(activity, (QAirResponse) value);
    }
}
