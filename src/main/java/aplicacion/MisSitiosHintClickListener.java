/*
 * Forwards a click to the static MisSitiosActivity.LocationFoundListener.onHintClick, passing the
 * activity captured at construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosHintClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosHintClickListener(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.LocationFoundListener.onHintClick(this.activity, view);
    }
}
