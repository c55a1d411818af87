/*
 * Forwards a click on a settings row to OpcionesAvanzadasActivity.onSwitchRowClicked. It holds
 * only the MaterialSwitch, not the activity, so the handler receives the switch and the clicked
 * row view.
 */
package aplicacion;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class OpcionesAvanzadasSwitchRowClickListener implements View.OnClickListener {
    public final MaterialSwitch switchView;

    public OpcionesAvanzadasSwitchRowClickListener(MaterialSwitch materialSwitch) {
        this.switchView = materialSwitch;
    }

    @Override
    public final void onClick(View view) {
        OpcionesAvanzadasActivity.onSwitchRowClicked(this.switchView, view);
    }
}
