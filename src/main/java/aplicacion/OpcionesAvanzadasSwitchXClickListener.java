/*
 * Forwards a click to the static OpcionesAvanzadasActivity.onSwitchXChanged, passing the activity
 * captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class OpcionesAvanzadasSwitchXClickListener implements View.OnClickListener {
    public final OpcionesAvanzadasActivity activity;

    public OpcionesAvanzadasSwitchXClickListener(OpcionesAvanzadasActivity opcionesAvanzadasActivity) {
        this.activity = opcionesAvanzadasActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesAvanzadasActivity.onSwitchXChanged(this.activity, view);
    }
}
