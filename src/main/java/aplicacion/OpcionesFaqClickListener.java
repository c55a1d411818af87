/*
 * Click listener holding an OpcionesActivity; each click passes it and the view to
 * OpcionesActivity.openNotificationFaq.
 */
package aplicacion;

import android.view.View;

public final class OpcionesFaqClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesFaqClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.openNotificationFaq(activity, view);
    }
}
