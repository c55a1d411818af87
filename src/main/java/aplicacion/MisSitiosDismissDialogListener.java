/*
 * Dialog button listener that calls MisSitiosActivity.onSearchDialogDismissed with the activity
 * captured at construction, then the clicked dialog and the pressed button index.
 */
package aplicacion;

import android.content.DialogInterface;

public final class MisSitiosDismissDialogListener implements DialogInterface.OnClickListener {

    public final MisSitiosActivity activity;

    public MisSitiosDismissDialogListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MisSitiosActivity.onSearchDialogDismissed(activity, dialog, which);
    }
}
