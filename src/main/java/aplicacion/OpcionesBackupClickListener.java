package aplicacion;

import android.view.View;

/**
 * Click listener that holds one OpcionesActivity and passes each click, with the clicked view, to
 * OpcionesActivity.onAlertClick.
 */
public final class OpcionesBackupClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesBackupClickListener(OpcionesActivity opcionesActivity) {
        activity = opcionesActivity;
    }

    @Override
    public final void onClick(View v) {
        OpcionesActivity.onAlertClick(activity, v);
    }
}
