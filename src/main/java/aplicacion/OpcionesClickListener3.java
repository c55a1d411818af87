/*
 * Routes a view click to the static OpcionesActivity.onMenuClick, passing the activity captured at
 * construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class OpcionesClickListener3 implements View.OnClickListener {

    public final OpcionesActivity activity;

    public OpcionesClickListener3(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onMenuClick(activity, view);
    }
}
