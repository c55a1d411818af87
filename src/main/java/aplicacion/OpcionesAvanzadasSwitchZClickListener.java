/*
 * Forwards a click to the static OpcionesAvanzadasActivity.onSwitchZChanged, passing the activity
 * captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class OpcionesAvanzadasSwitchZClickListener implements View.OnClickListener {
    public final OpcionesAvanzadasActivity activity;

    public OpcionesAvanzadasSwitchZClickListener(OpcionesAvanzadasActivity opcionesAvanzadasActivity) {
        this.activity = opcionesAvanzadasActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesAvanzadasActivity.onSwitchZChanged(this.activity, view);
    }
}
