/*
 * Dialog button listener capturing an OpcionesActivity and a view; each press passes both, with
 * the dialog and button index, to onUnitSelectedStatic.
 */
package aplicacion;

import android.content.DialogInterface;
import android.view.View;

public final class OpcionesDialogClickListener implements DialogInterface.OnClickListener {
    public final OpcionesActivity activity;
    public final View view;

    public OpcionesDialogClickListener(OpcionesActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        OpcionesActivity.onUnitSelectedStatic(activity, view, di, i);
    }
}
