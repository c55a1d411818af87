/*
 * Click listener holding a TemasActivity; each click passes it and the view to
 * TemasActivity.onThemeToggleClick.
 */
package aplicacion;

import android.view.View;

public final class TemasThemeToggleClickListener implements View.OnClickListener {
    public final TemasActivity activity;

    public TemasThemeToggleClickListener(TemasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TemasActivity.onThemeToggleClick(activity, view);
    }
}
