/*
 * Click listener holding an OpcionesActivity; each click passes it and the view to
 * OpcionesActivity.showWidgetsDialog.
 */
package aplicacion;

import android.view.View;

public final class OpcionesWidgetsClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesWidgetsClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.showWidgetsDialog(activity, view);
    }
}
