/*
 * Dialog button listener that passes the activity captured at construction, with the dialog and
 * pressed button, to MisSitiosActivity.requestBackgroundPermissionDialog.
 */
package aplicacion;

import android.content.DialogInterface;

public final class MisSitiosDialogClickListener3 implements DialogInterface.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosDialogClickListener3(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MisSitiosActivity.requestBackgroundPermissionDialog(this.activity, dialogInterface, which);
    }
}
