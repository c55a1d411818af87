/*
 * Runs when a dialog is dismissed, handing the view captured at construction and that dialog to
 * MisSitiosActivity.clearSelectedState.
 */
package aplicacion;

import android.content.DialogInterface;
import android.view.View;

public final class MisSitiosDismissListener implements DialogInterface.OnDismissListener {

    public final View view;

    public MisSitiosDismissListener(View view) {
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MisSitiosActivity.clearSelectedState(view, dialog);
    }
}
