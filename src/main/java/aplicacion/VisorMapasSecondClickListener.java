/*
 * Click listener holding a VisorMapasActivity; each click passes it and the view to
 * VisorMapasActivity.onMenuButtonClicked.
 */
package aplicacion;

import android.view.View;

public final class VisorMapasSecondClickListener implements View.OnClickListener {
    public final VisorMapasActivity activity;

    public VisorMapasSecondClickListener(VisorMapasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VisorMapasActivity.onMenuButtonClicked(activity, view);
    }
}
