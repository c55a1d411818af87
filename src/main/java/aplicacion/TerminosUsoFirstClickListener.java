/*
 * Click listener that passes its TerminosUsoActivity and the tapped view to
 * TerminosUsoActivity.onLegalClicked.
 */
package aplicacion;

import android.view.View;

public final class TerminosUsoFirstClickListener implements View.OnClickListener {
    public final TerminosUsoActivity terminosActivity;

    public TerminosUsoFirstClickListener(TerminosUsoActivity terminosActivity) {
        this.terminosActivity = terminosActivity;
    }

    @Override
    public final void onClick(View view) {
        TerminosUsoActivity.onLegalClicked(this.terminosActivity, view);
    }
}
