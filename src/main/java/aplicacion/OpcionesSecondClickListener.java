/*
 * Click listener holding an OpcionesActivity; each click passes it and the view to
 * OpcionesActivity.onNotificationSettingClick.
 */
package aplicacion;

import android.view.View;

public final class OpcionesSecondClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesSecondClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onNotificationSettingClick(activity, view);
    }
}
