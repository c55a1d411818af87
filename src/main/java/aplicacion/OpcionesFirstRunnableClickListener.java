/*
 * View click listener, not a Runnable despite its name, that passes the activity and the tapped
 * view to OpcionesActivity.openAdvancedOptions.
 */
package aplicacion;

import android.view.View;

public final class OpcionesFirstRunnableClickListener implements View.OnClickListener {
    public final OpcionesActivity opcionesActivity;

    public OpcionesFirstRunnableClickListener(OpcionesActivity opcionesActivity) {
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.openAdvancedOptions(this.opcionesActivity, view);
    }
}
