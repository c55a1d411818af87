/*
 * Routes a view click to the static MisSitiosActivity.clickNotificationSwitchStatic, passing the
 * activity captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosClickListenerI implements View.OnClickListener {

    public final MisSitiosActivity activity;

    public MisSitiosClickListenerI(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.clickNotificationSwitchStatic(activity, view);
    }
}
