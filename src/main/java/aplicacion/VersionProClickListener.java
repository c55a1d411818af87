/*
 * Forwards a click, with the activity captured at construction, to
 * VersionProActivity.onCloseClick.
 */
package aplicacion;

import android.view.View;

public final class VersionProClickListener implements View.OnClickListener {
    public final VersionProActivity activity;

    public VersionProClickListener(VersionProActivity versionProActivity) {
        this.activity = versionProActivity;
    }

    @Override
    public final void onClick(View view) {
        VersionProActivity.onCloseClick(this.activity, view);
    }
}
