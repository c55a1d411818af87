/*
 * Stateless dialog button listener that forwards the dialog and the pressed button to
 * WidgetMasterConfigurationActivity.onDismissDialog.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WidgetMasterConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WidgetMasterConfigurationActivity.onDismissDialog(dialogInterface, which);
    }
}
