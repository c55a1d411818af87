/*
 * Typed ActivityResult callback holding an OpcionesActivity; each result is passed with the
 * activity to OpcionesActivity.onActivityResultStatic, without any cast.
 */
package aplicacion;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class OpcionesCallbackListener implements ActivityResultCallback<ActivityResult> {
    public final OpcionesActivity activity;

    public OpcionesCallbackListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult o) {
        OpcionesActivity.onActivityResultStatic(activity, o);
    }
}
