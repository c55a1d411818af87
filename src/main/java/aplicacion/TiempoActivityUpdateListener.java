package aplicacion;

import mediarequest.ResultCallback;
import mediarequest.ActivityResult;

/**
 * Passes results on to TiempoActivity.handleUpdateResult.
 */
public final class TiempoActivityUpdateListener implements ResultCallback {
    public final TiempoActivity activity;

    public TiempoActivityUpdateListener(TiempoActivity tiempoActivity) {
        activity = tiempoActivity;
    }

    @Override
    public final void onResult(Object activityResult) {
        // A result that is not an ActivityResult throws ClassCastException here.
        TiempoActivity.handleUpdateResult(activity, (ActivityResult) activityResult);
    }
}
