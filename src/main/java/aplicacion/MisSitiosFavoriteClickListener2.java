/*
 * Forwards a click, with the activity captured at construction, to
 * MisSitiosActivity.onMyLocationClickStatic.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosFavoriteClickListener2 implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosFavoriteClickListener2(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.onMyLocationClickStatic(this.activity, view);
    }
}
