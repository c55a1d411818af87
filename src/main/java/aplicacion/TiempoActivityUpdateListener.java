/*
 * Activity result callback that keeps one TiempoActivity and passes each result, cast to
 * ActivityResult, to TiempoActivity.handleUpdateResult. A non-null result of any other type throws
 * ClassCastException.
 */
package aplicacion;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class TiempoActivityUpdateListener implements ActivityResultCallback {
    public final TiempoActivity activity;

    public TiempoActivityUpdateListener(TiempoActivity tiempoActivity) {
        activity = tiempoActivity;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        TiempoActivity.handleUpdateResult(activity, (ActivityResult) activityResult);
    }
}
