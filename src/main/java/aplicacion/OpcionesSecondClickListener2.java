/*
 * Click listener that passes its OpcionesActivity and the tapped view to
 * OpcionesActivity.onPrivacyClick.
 */
package aplicacion;

import android.view.View;

public final class OpcionesSecondClickListener2 implements View.OnClickListener {
    public final OpcionesActivity opcionesActivity;

    public OpcionesSecondClickListener2(OpcionesActivity opcionesActivity) {
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.onPrivacyClick(this.opcionesActivity, view);
    }
}
