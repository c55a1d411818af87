/*
 * Handles a choice in a dialog by passing the dialog and the chosen index to
 * WidgetConfiguracionNoticiasActivity.onCategoryChosen, along with the activity captured at
 * construction. For Android list dialogs, the index is the position of the tapped item.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WidgetConfiguracionNoticiasCategoryClickListener implements DialogInterface.OnClickListener {
    public final WidgetConfiguracionNoticiasActivity activity;

    public WidgetConfiguracionNoticiasCategoryClickListener(WidgetConfiguracionNoticiasActivity widgetConfiguracionNoticiasActivity) {
        this.activity = widgetConfiguracionNoticiasActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WidgetConfiguracionNoticiasActivity.onCategoryChosen(this.activity, dialogInterface, i);
    }
}
