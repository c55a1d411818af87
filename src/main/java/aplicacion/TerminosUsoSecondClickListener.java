/*
 * Click listener that passes its TerminosUsoActivity and the tapped view to
 * TerminosUsoActivity.onExternalLinkClicked.
 */
package aplicacion;

import android.view.View;

public final class TerminosUsoSecondClickListener implements View.OnClickListener {
    public final TerminosUsoActivity terminosActivity;

    public TerminosUsoSecondClickListener(TerminosUsoActivity terminosActivity) {
        this.terminosActivity = terminosActivity;
    }

    @Override
    public final void onClick(View view) {
        TerminosUsoActivity.onExternalLinkClicked(this.terminosActivity, view);
    }
}
