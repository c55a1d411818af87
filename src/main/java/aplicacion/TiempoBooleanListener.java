/*
 * Activity result callback that casts the result to Boolean and hands it to
 * TiempoActivity.onBooleanResult; any other result type throws ClassCastException.
 */
package aplicacion;

public final class TiempoBooleanListener implements androidx.activity.result.ActivityResultCallback {
    public final TiempoActivity tiempoActivity;

    public TiempoBooleanListener(TiempoActivity tiempoActivity) {
        this.tiempoActivity = tiempoActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        TiempoActivity.onBooleanResult(this.tiempoActivity, (Boolean) obj);
    }
}
