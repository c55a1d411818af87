/*
 * Click listener holding a Dialog; each click passes that dialog and the clicked view to
 * HorasActivity.dismissDialog.
 */
package aplicacion;

import android.app.Dialog;
import android.view.View;

public final class HorasDialogViewClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public HorasDialogViewClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        HorasActivity.dismissDialog(dialog, view);
    }
}
