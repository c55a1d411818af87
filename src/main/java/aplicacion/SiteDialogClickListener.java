/*
 * Dialog button listener that calls MisSitiosActivity.onCancelNotificationDialog with the
 * AnalyticsTracker and view captured at construction, then the clicked dialog and the pressed
 * button index.
 */
package aplicacion;

import android.content.DialogInterface;
import android.view.View;

import eventos.AnalyticsTracker;

public final class SiteDialogClickListener implements DialogInterface.OnClickListener {

    public final AnalyticsTracker item;
    public final View view;

    public SiteDialogClickListener(AnalyticsTracker item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MisSitiosActivity.onCancelNotificationDialog(item, view, dialog, which);
    }
}
