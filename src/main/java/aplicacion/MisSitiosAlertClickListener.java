/*
 * Forwards a click, with the AppCompat AlertDialog captured at construction, to
 * MisSitiosActivity.dismissAppDialogButton.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosAlertClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public MisSitiosAlertClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.dismissAppDialogButton(this.dialog, view);
    }
}
