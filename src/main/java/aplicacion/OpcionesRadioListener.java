/*
 * RadioGroup listener capturing an OpcionesActivity and the AlertDialog holding the group. Each
 * change passes both, the group and the checked id, to OpcionesActivity.onRefreshIntervalSelected.
 */
package aplicacion;

import android.widget.RadioGroup;

public final class OpcionesRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final OpcionesActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public OpcionesRadioListener(OpcionesActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        OpcionesActivity.onRefreshIntervalSelected(activity, dialog, group, i);
    }
}
