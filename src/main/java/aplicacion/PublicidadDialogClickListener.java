/*
 * Stateless dialog button listener that forwards the dialog and the pressed button to
 * PublicidadConfiguracionActivity.onDismissClick.
 */
package aplicacion;

import android.content.DialogInterface;

public final class PublicidadDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PublicidadConfiguracionActivity.onDismissClick(dialogInterface, which);
    }
}
