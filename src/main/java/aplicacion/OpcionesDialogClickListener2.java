package aplicacion;

import android.view.View;

/**
 * Click listener that keeps an AppCompat AlertDialog and no activity, and passes that dialog with
 * the clicked view to OpcionesActivity.dismissDialog.
 */
public final class OpcionesDialogClickListener2 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public OpcionesDialogClickListener2(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        OpcionesActivity.dismissDialog(dialog, v);
    }
}
