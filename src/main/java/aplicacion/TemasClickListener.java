/*
 * Click listener holding a TemasActivity; each click passes it and the view to
 * TemasActivity.onMenuClick.
 */
package aplicacion;

import android.view.View;

public final class TemasClickListener implements View.OnClickListener {
    public final TemasActivity activity;

    public TemasClickListener(TemasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TemasActivity.onMenuClick(activity, view);
    }
}
