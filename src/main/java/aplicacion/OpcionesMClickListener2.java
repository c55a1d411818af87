/*
 * Routes a view click to the static OpcionesActivity.onDestacadoSwitch, passing the activity
 * captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class OpcionesMClickListener2 implements View.OnClickListener {

    public final OpcionesActivity activity;

    public OpcionesMClickListener2(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onDestacadoSwitch(activity, view);
    }
}
