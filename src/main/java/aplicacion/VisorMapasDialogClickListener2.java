/*
 * Dialog button listener that passes the map activity, the dialog and the pressed button index to
 * VisorMapasActivity.onPremiumConfirmed.
 */
package aplicacion;

import android.content.DialogInterface;

public final class VisorMapasDialogClickListener2 implements DialogInterface.OnClickListener {
    public final VisorMapasActivity mapActivity;

    public VisorMapasDialogClickListener2(VisorMapasActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VisorMapasActivity.onPremiumConfirmed(this.mapActivity, dialogInterface, i);
    }
}
