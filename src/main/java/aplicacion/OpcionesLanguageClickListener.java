package aplicacion;

import android.view.View;

/**
 * Click listener that holds one OpcionesActivity and passes each click, with the clicked view, to
 * OpcionesActivity.onDestacadoClick.
 */
public final class OpcionesLanguageClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesLanguageClickListener(OpcionesActivity opcionesActivity) {
        activity = opcionesActivity;
    }

    @Override
    public final void onClick(View v) {
        OpcionesActivity.onDestacadoClick(activity, v);
    }
}
