/*
 * Stateless dialog button listener that hands the dialog and pressed button index to
 * AdapterLocalidad.LocalidadHolder.onDialogDismiss.
 */
package aplicacion;

import android.content.DialogInterface;

public final class LocalidadDialogClickListener2 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdapterLocalidad.LocalidadHolder.onDialogDismiss(dialog, which);
    }
}
