package aplicacion;

import mediarequest.ResultCallback;

public final class MisSitiosBooleanResultListener implements ResultCallback {
    public final MisSitiosActivity activity;

    public MisSitiosBooleanResultListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        // A null result reaches the handler as null. Unboxing it there would throw
        // NullPointerException.
        MisSitiosActivity.onLocationPermissionRefresh(activity, (Boolean) o);
    }
}
