/*
 * Forwards a click to OpcionesAvanzadasActivity.onSwitchTapped. It holds only the MaterialSwitch
 * captured at construction, which is passed along with the clicked view.
 */
package aplicacion;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class OpcionesAvanzadasSwitchTapListener implements View.OnClickListener {
    public final MaterialSwitch switchView;

    public OpcionesAvanzadasSwitchTapListener(MaterialSwitch materialSwitch) {
        this.switchView = materialSwitch;
    }

    @Override
    public final void onClick(View view) {
        OpcionesAvanzadasActivity.onSwitchTapped(this.switchView, view);
    }
}
