/*
 * Click listener holding a MisSitiosActivity; each click passes it and the view to
 * MisSitiosActivity.onLocationPickerClick.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosDialogClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosDialogClickListener(MisSitiosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.onLocationPickerClick(activity, view);
    }
}
