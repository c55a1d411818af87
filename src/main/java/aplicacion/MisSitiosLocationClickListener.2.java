package aplicacion;

import android.view.View;

/**
 * Forwards clicks to LocationFoundListener.onLocationClick, with the activity captured at
 * construction.
 */
public final class MisSitiosLocationClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosLocationClickListener(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.LocationFoundListener.onLocationClick(this.activity, view);
    }
}
