/*
 * Stateless dialog button listener that passes the dialog and the pressed button value to
 * MenuNavegador.onDialogDismissClick.
 */
package aplicacion;

import android.content.DialogInterface;

public final class MenuNavegadorConfirmClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        MenuNavegador.onDialogDismissClick(dialogInterface, position);
    }
}
