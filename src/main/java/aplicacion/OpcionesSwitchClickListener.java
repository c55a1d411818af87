/*
 * Captures a MaterialSwitch rather than an activity and, on a click of the view it is attached to,
 * passes that switch and the clicked view to OpcionesActivity.performSwitchClick.
 */
package aplicacion;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class OpcionesSwitchClickListener implements View.OnClickListener {

    public final MaterialSwitch toggle;

    public OpcionesSwitchClickListener(MaterialSwitch toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.performSwitchClick(toggle, view);
    }
}
