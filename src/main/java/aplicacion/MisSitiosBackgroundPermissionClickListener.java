/*
 * Click listener holding a MisSitiosActivity; each click passes it and the view to
 * MisSitiosActivity.showBackgroundPermissionDialogStatic.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosBackgroundPermissionClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosBackgroundPermissionClickListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.showBackgroundPermissionDialogStatic(activity, view);
    }
}
