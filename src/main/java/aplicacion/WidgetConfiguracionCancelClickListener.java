/*
 * Handles a dialog button press by passing the dialog and the pressed button's value to
 * WidgetConfiguracionActivity.onCancelClicked, along with the activity captured at construction.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WidgetConfiguracionCancelClickListener implements DialogInterface.OnClickListener {
    public final WidgetConfiguracionActivity activity;

    public WidgetConfiguracionCancelClickListener(WidgetConfiguracionActivity widgetConfiguracionActivity) {
        this.activity = widgetConfiguracionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WidgetConfiguracionActivity.onCancelClicked(this.activity, dialogInterface, i);
    }
}
