/*
 * Activity result callback that casts the delivered value to ActivityResult and passes it, with
 * the held activity, to MisSitiosActivity.onSpeechResultStatic.
 */
package aplicacion;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MisSitiosCallbackListener implements ActivityResultCallback {
    public final MisSitiosActivity activity;

    public MisSitiosCallbackListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        MisSitiosActivity.onSpeechResultStatic(activity, (ActivityResult) o);
    }
}
