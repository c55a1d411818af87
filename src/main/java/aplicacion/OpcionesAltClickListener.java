/*
 * Routes a view click to the static OpcionesActivity.openAppSettings, passing the activity
 * captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class OpcionesAltClickListener implements View.OnClickListener {

    public final OpcionesActivity activity;

    public OpcionesAltClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.openAppSettings(activity, view);
    }
}
