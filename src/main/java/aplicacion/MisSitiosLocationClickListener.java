package aplicacion;

import android.view.View;

/**
 * Forwards location control clicks to LocationFoundListener.onLocationClick on the held activity.
 */
public final class MisSitiosLocationClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosLocationClickListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.LocationFoundListener.onLocationClick(activity, view);
    }
}
