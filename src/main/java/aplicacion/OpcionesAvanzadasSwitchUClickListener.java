/*
 * Forwards a click to the static OpcionesAvanzadasActivity.onSwitchUChanged, passing the activity
 * captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class OpcionesAvanzadasSwitchUClickListener implements View.OnClickListener {
    public final OpcionesAvanzadasActivity activity;

    public OpcionesAvanzadasSwitchUClickListener(OpcionesAvanzadasActivity opcionesAvanzadasActivity) {
        this.activity = opcionesAvanzadasActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesAvanzadasActivity.onSwitchUChanged(this.activity, view);
    }
}
