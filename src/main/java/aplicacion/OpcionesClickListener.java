/*
 * Click listener holding an OpcionesActivity; each click passes it and the view to
 * OpcionesActivity.onDataSwitch.
 */
package aplicacion;

import android.view.View;

public final class OpcionesClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onDataSwitch(activity, view);
    }
}
