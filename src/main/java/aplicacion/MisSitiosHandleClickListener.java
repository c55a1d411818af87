/*
 * Forwards a click to the static MisSitiosActivity.LocationListener.handleClick, passing the
 * activity captured at construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosHandleClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosHandleClickListener(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.LocationListener.handleClick(this.activity, view);
    }
}
