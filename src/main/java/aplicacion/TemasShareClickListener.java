/*
 * Click listener holding a TemasActivity; each click passes it and the view to
 * TemasActivity.onShareClick.
 */
package aplicacion;

import android.view.View;

public final class TemasShareClickListener implements View.OnClickListener {
    public final TemasActivity activity;

    public TemasShareClickListener(TemasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TemasActivity.onShareClick(activity, view);
    }
}
