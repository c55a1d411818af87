/*
 * Click listener that passes its OpcionesActivity and the tapped view to
 * OpcionesActivity.showLanguageDialog.
 */
package aplicacion;

import android.view.View;

public final class OpcionesThirdClickListener implements View.OnClickListener {
    public final OpcionesActivity opcionesActivity;

    public OpcionesThirdClickListener(OpcionesActivity opcionesActivity) {
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.showLanguageDialog(this.opcionesActivity, view);
    }
}
