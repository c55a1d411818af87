package aplicacion;

import android.view.View;

/**
 * Click listener that holds one OpcionesActivity and passes each click, with the clicked view, to
 * OpcionesActivity.openNotificationFaqActivity.
 */
public final class OpcionesSaveClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesSaveClickListener(OpcionesActivity opcionesActivity) {
        activity = opcionesActivity;
    }

    @Override
    public final void onClick(View v) {
        OpcionesActivity.openNotificationFaqActivity(activity, v);
    }
}
