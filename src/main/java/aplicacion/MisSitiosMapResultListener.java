/*
 * Activity result callback that casts the delivered value to Map and passes it, with the activity,
 * to MisSitiosActivity.onPermissionsResult.
 */
package aplicacion;

import java.util.Map;
import androidx.activity.result.ActivityResultCallback;

public final class MisSitiosMapResultListener implements ActivityResultCallback {
    public final MisSitiosActivity activity;

    public MisSitiosMapResultListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        MisSitiosActivity.onPermissionsResult(activity, (Map) o);
    }
}
