/*
 * Click listener that forwards the stored MisSitiosActivity and the tapped view to
 * MisSitiosActivity.onNotificationsSwitch.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosThirdClickListener implements View.OnClickListener {
    public final MisSitiosActivity misSitiosActivity;

    public MisSitiosThirdClickListener(MisSitiosActivity misSitiosActivity) {
        this.misSitiosActivity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.onNotificationsSwitch(this.misSitiosActivity, view);
    }
}
