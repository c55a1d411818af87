/*
 * Dialog button listener that passes the activity, the dialog and the pressed button index to
 * MisSitiosActivity.openAppSettingsStatic.
 */
package aplicacion;

import android.content.DialogInterface;

public final class MisSitiosDialogClickListener2 implements DialogInterface.OnClickListener {
    public final MisSitiosActivity misSitiosActivity;

    public MisSitiosDialogClickListener2(MisSitiosActivity misSitiosActivity) {
        this.misSitiosActivity = misSitiosActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MisSitiosActivity.openAppSettingsStatic(this.misSitiosActivity, dialogInterface, i);
    }
}
