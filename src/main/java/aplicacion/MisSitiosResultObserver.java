package aplicacion;

import mediarequest.ActivityResult;
import mediarequest.ResultCallback;

public final class MisSitiosResultObserver implements ResultCallback {

    public final MisSitiosActivity activity;

    public MisSitiosResultObserver(MisSitiosActivity activity) {
        this.activity = activity;
    }

    /**
     * The result must be an ActivityResult, otherwise ClassCastException is thrown before
     * onLocationSettingsResult runs.
     */
    @Override
    public final void onResult(Object result) {
        MisSitiosActivity.onLocationSettingsResult(activity, (ActivityResult) result);
    }
}
