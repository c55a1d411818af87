/*
 * Forwards a click, with the activity captured at construction, to
 * MisSitiosActivity.clearSearchAndClose.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosSearchClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosSearchClickListener(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.clearSearchAndClose(this.activity, view);
    }
}
