/*
 * Click listener holding a TerminosUsoActivity; each click passes it and the view to
 * TerminosUsoActivity.onPrivacyClicked.
 */
package aplicacion;

import android.view.View;

public final class TerminosPrivacyClickListener implements View.OnClickListener {
    public final TerminosUsoActivity activity;

    public TerminosPrivacyClickListener(TerminosUsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TerminosUsoActivity.onPrivacyClicked(activity, view);
    }
}
