/*
 * Click listener holding a TerminosUsoActivity; each click passes it and the view to
 * TerminosUsoActivity.onAboutClicked.
 */
package aplicacion;

import android.view.View;

public final class TerminosAboutClickListener implements View.OnClickListener {
    public final TerminosUsoActivity activity;

    public TerminosAboutClickListener(TerminosUsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TerminosUsoActivity.onAboutClicked(activity, view);
    }
}
