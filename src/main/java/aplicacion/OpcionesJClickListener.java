/*
 * Routes a view click to the static OpcionesActivity.onStatusBarClick, passing the activity
 * captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class OpcionesJClickListener implements View.OnClickListener {

    public final OpcionesActivity activity;

    public OpcionesJClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onStatusBarClick(activity, view);
    }
}
