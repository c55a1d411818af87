/*
 * Click listener that passes its OpcionesActivity and the tapped view to
 * OpcionesActivity.openTerms.
 */
package aplicacion;

import android.view.View;

public final class OpcionesFourthClickListener implements View.OnClickListener {
    public final OpcionesActivity opcionesActivity;

    public OpcionesFourthClickListener(OpcionesActivity opcionesActivity) {
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.openTerms(this.opcionesActivity, view);
    }
}
