/*
 * Forwards a click to PublicidadConfiguracionActivity.onAdsInfoClick, with the activity and
 * ScreenHeaderBinding captured at construction.
 */
package aplicacion;

import android.view.View;

import app.ui.binding.ScreenHeaderBinding;

public final class PublicidadItemClickListener implements View.OnClickListener {
    public final PublicidadConfiguracionActivity activity;
    /**
     * Kept by reference, so the handler works on the same binding instance that was passed in when
     * this listener was made.
     */
    public final ScreenHeaderBinding holder;

    public PublicidadItemClickListener(PublicidadConfiguracionActivity publicidadConfiguracionActivity, ScreenHeaderBinding screenHeaderBinding) {
        this.activity = publicidadConfiguracionActivity;
        this.holder = screenHeaderBinding;
    }

    @Override
    public final void onClick(View view) {
        PublicidadConfiguracionActivity.onAdsInfoClick(this.activity, this.holder, view);
    }
}
