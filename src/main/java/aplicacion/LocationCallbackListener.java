/*
 * Play services Task completion listener holding a long id and an Activity. When the task
 * finishes, successful or not, it passes both and the Task to Aplicacion.checkProfileOnResume.
 */
package aplicacion;

import android.app.Activity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationCallbackListener implements OnCompleteListener {
    public final long id;
    public final Activity activity;

    public LocationCallbackListener(long id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task result) {
        Aplicacion.checkProfileOnResume(id, activity, result);
    }
}
