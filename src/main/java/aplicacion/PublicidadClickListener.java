/*
 * Forwards a click, with the activity captured at construction, to
 * PublicidadConfiguracionActivity.onBackClick.
 */
package aplicacion;

import android.view.View;

public final class PublicidadClickListener implements View.OnClickListener {
    public final PublicidadConfiguracionActivity activity;

    public PublicidadClickListener(PublicidadConfiguracionActivity publicidadConfiguracionActivity) {
        this.activity = publicidadConfiguracionActivity;
    }

    @Override
    public final void onClick(View view) {
        PublicidadConfiguracionActivity.onBackClick(this.activity, view);
    }
}
