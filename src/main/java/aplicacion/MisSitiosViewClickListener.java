package aplicacion;

import android.view.View;

/**
 * Passes the captured dialog and view, plus the clicked view, to dismissAppDialogAndDeselect. The
 * captured view and the clicked view may differ.
 */
public final class MisSitiosViewClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.c_2 dialog;
    public final View view;

    public MisSitiosViewClickListener(androidx.appcompat.app.c_2 dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        MisSitiosActivity.dismissAppDialogAndDeselect(dialog, view, clicked);
    }
}
