/*
 * Stateless dialog click listener that passes the dialog and the pressed button's value straight
 * to the static WidgetConfiguracionActivity.onDismissClicked.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WidgetConfiguracionDismissClickListener implements DialogInterface.OnClickListener {
    public WidgetConfiguracionDismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WidgetConfiguracionActivity.onDismissClicked(dialogInterface, i);
    }
}
