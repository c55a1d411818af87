/*
 * Routes a view click to the static OpcionesActivity.onProxHourClick, passing the activity
 * captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class OpcionesWClickListener implements View.OnClickListener {

    public final OpcionesActivity activity;

    public OpcionesWClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onProxHourClick(activity, view);
    }
}
