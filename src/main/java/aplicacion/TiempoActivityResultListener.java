package aplicacion;

import mediarequest.ResultCallback;
import mediarequest.ActivityResult;

/**
 * Passes results on to TiempoActivity.handleActivityResult.
 */
public final class TiempoActivityResultListener implements ResultCallback {
    public final TiempoActivity activity;

    public TiempoActivityResultListener(TiempoActivity tiempoActivity) {
        activity = tiempoActivity;
    }

    @Override
    public final void onResult(Object activityResult) {
        // A result that is not an ActivityResult throws ClassCastException here.
        TiempoActivity.handleActivityResult(activity, (ActivityResult) activityResult);
    }
}
