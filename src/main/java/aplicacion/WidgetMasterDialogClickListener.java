/*
 * Dialog button listener that passes the activity captured at construction, plus the dialog and
 * pressed button, to WidgetMasterConfigurationActivity.onExitConfirm.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WidgetMasterDialogClickListener implements DialogInterface.OnClickListener {
    public final WidgetMasterConfigurationActivity activity;

    public WidgetMasterDialogClickListener(WidgetMasterConfigurationActivity widgetMasterConfigurationActivity) {
        this.activity = widgetMasterConfigurationActivity;
    }

    /**
     * which is the button constant or item index reported by Android, passed through unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WidgetMasterConfigurationActivity.onExitConfirm(this.activity, dialogInterface, which);
    }
}
