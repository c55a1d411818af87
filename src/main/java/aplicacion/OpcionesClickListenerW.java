package aplicacion;

import android.view.View;

/**
 * Click listener that holds one OpcionesActivity and passes each click, with the clicked view, to
 * OpcionesActivity.openAboutUs.
 */
public final class OpcionesClickListenerW implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesClickListenerW(OpcionesActivity opcionesActivity) {
        activity = opcionesActivity;
    }

    @Override
    public final void onClick(View v) {
        OpcionesActivity.openAboutUs(activity, v);
    }
}
