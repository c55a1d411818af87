package aplicacion;

import mediarequest.ActivityResult;
import mediarequest.ResultCallback;

public final class MisSitiosResultListener implements ResultCallback {

    public final MisSitiosActivity activity;

    public MisSitiosResultListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    /**
     * The result is cast to ActivityResult, and a different type throws ClassCastException before
     * onNotificationResult runs.
     */
    @Override
    public final void onResult(Object result) {
        MisSitiosActivity.onNotificationResult(activity, (ActivityResult) result);
    }
}
