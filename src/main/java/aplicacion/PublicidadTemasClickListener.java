/*
 * Forwards a click to PublicidadConfiguracionActivity.onCmpClick, with the activity and
 * ThemeManager captured at construction.
 */
package aplicacion;

import android.view.View;

import temas.ThemeManager;

public final class PublicidadTemasClickListener implements View.OnClickListener {
    public final PublicidadConfiguracionActivity activity;
    /**
     * The ThemeManager is stored as temas and passed between the activity and the view.
     */
    public final ThemeManager temas;

    public PublicidadTemasClickListener(PublicidadConfiguracionActivity publicidadConfiguracionActivity, ThemeManager themeManager) {
        this.activity = publicidadConfiguracionActivity;
        this.temas = themeManager;
    }

    @Override
    public final void onClick(View view) {
        PublicidadConfiguracionActivity.onCmpClick(this.activity, this.temas, view);
    }
}
