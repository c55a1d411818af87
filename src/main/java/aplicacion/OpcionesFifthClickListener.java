/*
 * Click listener that passes its OpcionesActivity and the tapped view to
 * OpcionesActivity.openPublicidad.
 */
package aplicacion;

import android.view.View;

public final class OpcionesFifthClickListener implements View.OnClickListener {
    public final OpcionesActivity opcionesActivity;

    public OpcionesFifthClickListener(OpcionesActivity opcionesActivity) {
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.openPublicidad(this.opcionesActivity, view);
    }
}
