/*
 * Handles a dialog button press by passing the dialog and the pressed button's index to
 * MisSitiosActivity.requestBackgroundPermissionFromDialog. The captured activity is passed along
 * with them.
 */
package aplicacion;

import android.content.DialogInterface;

public final class MisSitiosDialogListener implements DialogInterface.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosDialogListener(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MisSitiosActivity.requestBackgroundPermissionFromDialog(this.activity, dialogInterface, i);
    }
}
