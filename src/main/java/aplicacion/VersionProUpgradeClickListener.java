/*
 * Forwards a click, with the activity captured at construction, to
 * VersionProActivity.onUpgradeClick.
 */
package aplicacion;

import android.view.View;

public final class VersionProUpgradeClickListener implements View.OnClickListener {
    public final VersionProActivity activity;

    public VersionProUpgradeClickListener(VersionProActivity versionProActivity) {
        this.activity = versionProActivity;
    }

    @Override
    public final void onClick(View view) {
        VersionProActivity.onUpgradeClick(this.activity, view);
    }
}
