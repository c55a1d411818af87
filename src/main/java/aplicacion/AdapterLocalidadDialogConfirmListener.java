/*
 * Stateless dialog button listener that only forwards the dialog and the pressed button to
 * AdapterLocalidad.bridgeNegative.
 */
package aplicacion;

import android.content.DialogInterface;

public final class AdapterLocalidadDialogConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AdapterLocalidad.bridgeNegative(dialogInterface, which);
    }
}
