/*
 * Click listener holding a TerminosUsoActivity; each click passes it and the view to
 * TerminosUsoActivity.onCloseClicked.
 */
package aplicacion;

import android.view.View;

public final class TerminosClickListener implements View.OnClickListener {
    public final TerminosUsoActivity activity;

    public TerminosClickListener(TerminosUsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TerminosUsoActivity.onCloseClicked(activity, view);
    }
}
