/*
 * Stateless dialog button listener that hands the dialog and pressed button index to
 * AdapterLocalidad.MenuHolder.onDialogAccept.
 */
package aplicacion;

import android.content.DialogInterface;

public final class LocalidadDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdapterLocalidad.MenuHolder.onDialogAccept(dialog, which);
    }
}
