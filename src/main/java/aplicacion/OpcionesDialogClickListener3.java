/*
 * Stateless dialog button listener that forwards the dialog and the pressed button to
 * OpcionesActivity.dismissDialogStatic.
 */
package aplicacion;

import android.content.DialogInterface;

public final class OpcionesDialogClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        OpcionesActivity.dismissDialogStatic(dialogInterface, which);
    }
}
