/*
 * Activity-result callback that passes the captured activity and the delivered result to
 * MisSitiosActivity.onLocationSettingsResult; because the interface is used raw, the Object it
 * receives is cast to ActivityResult.
 */
package aplicacion;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MisSitiosResultObserver implements ActivityResultCallback {

    public final MisSitiosActivity activity;

    public MisSitiosResultObserver(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        MisSitiosActivity.onLocationSettingsResult(activity, (ActivityResult) result);
    }
}
