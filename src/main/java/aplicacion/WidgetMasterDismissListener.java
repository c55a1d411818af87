/*
 * Stateless dialog button listener that forwards the dialog and the pressed button to
 * WidgetMasterConfigurationActivity.onCancelDialog.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WidgetMasterDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WidgetMasterConfigurationActivity.onCancelDialog(dialogInterface, which);
    }
}
