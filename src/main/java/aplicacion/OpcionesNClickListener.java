/*
 * Routes a view click to the static OpcionesActivity.onAlertSwitchClick, passing the activity
 * captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class OpcionesNClickListener implements View.OnClickListener {

    public final OpcionesActivity activity;

    public OpcionesNClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onAlertSwitchClick(activity, view);
    }
}
