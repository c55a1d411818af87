/*
 * Click listener holding a VisorMapasActivity; each click passes it and the view to
 * VisorMapasActivity.onBackClicked.
 */
package aplicacion;

import android.view.View;

public final class VisorMapasClickListener implements View.OnClickListener {
    public final VisorMapasActivity activity;

    public VisorMapasClickListener(VisorMapasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VisorMapasActivity.onBackClicked(activity, view);
    }
}
