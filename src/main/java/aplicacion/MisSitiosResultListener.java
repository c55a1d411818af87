/*
 * Activity-result callback that passes the captured activity and the delivered result to
 * MisSitiosActivity.onNotificationResult; the raw interface type delivers an Object, so the result
 * is cast to ActivityResult.
 */
package aplicacion;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MisSitiosResultListener implements ActivityResultCallback {

    public final MisSitiosActivity activity;

    public MisSitiosResultListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The cast throws ClassCastException if this callback is registered where the result is
        // not an ActivityResult.
        MisSitiosActivity.onNotificationResult(activity, (ActivityResult) result);
    }
}
