/*
 * Stateless dialog button listener that passes the dialog and the pressed button value to
 * LocalidadesAdapter.onDialogCancelClick.
 */
package aplicacion;

import android.content.DialogInterface;

public final class MisSitiosDialogConfirmListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        MisSitiosActivity.LocalidadesAdapter.onDialogCancelClick(dialogInterface, position);
    }
}
