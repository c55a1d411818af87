package aplicacion;

import mediarequest.ActivityResult;
import mediarequest.ResultCallback;

public final class OpcionesCallbackListener implements ResultCallback {
    public final OpcionesActivity activity;

    public OpcionesCallbackListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        // The result is cast to ActivityResult. Null is forwarded as null, and other types throw.
        OpcionesActivity.onActivityResultStatic(activity, (ActivityResult) o);
    }
}
