/*
 * Click listener holding an OpcionesActivity; each click passes it and the view to
 * OpcionesActivity.openFeedback.
 */
package aplicacion;

import android.view.View;

public final class OpcionesFeedbackClickListener implements View.OnClickListener {
    public final OpcionesActivity activity;

    public OpcionesFeedbackClickListener(OpcionesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpcionesActivity.openFeedback(activity, view);
    }
}
