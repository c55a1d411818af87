package aplicacion;

import mediarequest.ActivityResult;
import mediarequest.ResultCallback;

public final class MisSitiosCallbackListener implements ResultCallback {
    public final MisSitiosActivity activity;

    public MisSitiosCallbackListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        // Cast to ActivityResult. A result of another type throws ClassCastException before
        // onSpeechResultStatic runs.
        MisSitiosActivity.onSpeechResultStatic(activity, (ActivityResult) o);
    }
}
