package aplicacion;

import android.view.View;

/**
 * Click listener that holds one OpcionesActivity and passes each click, with the clicked view, to
 * OpcionesActivity.openFaq.
 */
public final class OpcionesClickListener2 implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesClickListener2(OpcionesActivity opcionesActivity) {
        activity = opcionesActivity;
    }

    @Override
    public final void onClick(View v) {
        OpcionesActivity.openFaq(activity, v);
    }
}
