/*
 * Dialog button listener that passes the AnalyticsTracker and the activity captured at
 * construction, plus the dialog and pressed button, to MisSitiosActivity.openNotificationSettings.
 */
package aplicacion;

import android.content.DialogInterface;

import eventos.AnalyticsTracker;

public final class MisSitiosConfirmListener implements DialogInterface.OnClickListener {
    public final MisSitiosActivity activity;
    /**
     * The tracker is stored as owner and is passed first, ahead of the activity.
     */
    public final AnalyticsTracker owner;

    public MisSitiosConfirmListener(AnalyticsTracker analyticsTracker, MisSitiosActivity misSitiosActivity) {
        this.owner = analyticsTracker;
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MisSitiosActivity.openNotificationSettings(this.owner, this.activity, dialogInterface, which);
    }
}
