package aplicacion;

import java.util.Map;
import mediarequest.ResultCallback;

public final class MisSitiosMapResultListener implements ResultCallback {
    public final MisSitiosActivity activity;

    public MisSitiosMapResultListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        // This cast is raw. Null passes through, and a non-Map result throws ClassCastException
        // before the handler runs.
        MisSitiosActivity.onPermissionsResult(activity, (Map) o);
    }
}
