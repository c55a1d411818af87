/*
 * Activity result callback that casts the delivered value to Boolean and passes it to
 * MisSitiosActivity.onLocationPermissionRefresh.
 */
package aplicacion;

import androidx.activity.result.ActivityResultCallback;

public final class MisSitiosBooleanResultListener implements ActivityResultCallback {
    public final MisSitiosActivity activity;

    public MisSitiosBooleanResultListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        MisSitiosActivity.onLocationPermissionRefresh(activity, (Boolean) o);
    }
}
