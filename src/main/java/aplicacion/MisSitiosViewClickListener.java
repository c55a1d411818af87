/*
 * On a view click, passes the AlertDialog and view captured at construction, then the clicked
 * view, to MisSitiosActivity.dismissAppDialogAndDeselect; the captured view is a separate argument
 * from the clicked one.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosViewClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final View view;

    public MisSitiosViewClickListener(androidx.appcompat.app.AlertDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        MisSitiosActivity.dismissAppDialogAndDeselect(dialog, view, clicked);
    }
}
