/*
 * Forwards a click to the static OpcionesAvanzadasActivity.onSwitchYChanged, passing the activity
 * captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class OpcionesAvanzadasSwitchYClickListener implements View.OnClickListener {
    public final OpcionesAvanzadasActivity activity;

    public OpcionesAvanzadasSwitchYClickListener(OpcionesAvanzadasActivity opcionesAvanzadasActivity) {
        this.activity = opcionesAvanzadasActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesAvanzadasActivity.onSwitchYChanged(this.activity, view);
    }
}
