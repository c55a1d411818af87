package aplicacion;

import android.view.View;

/**
 * Click listener that holds one OpcionesActivity and passes each click, with the clicked view, to
 * OpcionesActivity.shareAppView.
 */
public final class OpcionesResetClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesResetClickListener(OpcionesActivity opcionesActivity) {
        activity = opcionesActivity;
    }

    @Override
    public final void onClick(View v) {
        OpcionesActivity.shareAppView(activity, v);
    }
}
