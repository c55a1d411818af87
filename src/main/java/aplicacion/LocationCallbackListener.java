package aplicacion;

import android.app.Activity;
import callbacks.ResultListener;
import callbacks.TaskResult;

/**
 * Carries the id and activity given at construction into checkProfileOnResume when the result
 * arrives.
 */
public final class LocationCallbackListener implements ResultListener {
    public final long id;
    public final Activity activity;

    public LocationCallbackListener(long id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onLocation(TaskResult result) {
        Aplicacion.checkProfileOnResume(id, activity, result);
    }
}
