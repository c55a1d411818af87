/*
 * Click listener that passes its OpcionesActivity and the tapped view to
 * OpcionesActivity.showCountryDialog.
 */
package aplicacion;

import android.view.View;

public final class OpcionesBackClickListener implements View.OnClickListener {
    public final OpcionesActivity opcionesActivity;

    public OpcionesBackClickListener(OpcionesActivity opcionesActivity) {
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.showCountryDialog(this.opcionesActivity, view);
    }
}
