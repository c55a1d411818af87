/*
 * Forwards a click to the static OpcionesAvanzadasActivity.onSwitchWChanged, passing the activity
 * captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class OpcionesAvanzadasSwitchWClickListener implements View.OnClickListener {
    public final OpcionesAvanzadasActivity activity;

    public OpcionesAvanzadasSwitchWClickListener(OpcionesAvanzadasActivity opcionesAvanzadasActivity) {
        this.activity = opcionesAvanzadasActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesAvanzadasActivity.onSwitchWChanged(this.activity, view);
    }
}
