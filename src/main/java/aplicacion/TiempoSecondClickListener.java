/*
 * Click listener that forwards its TiempoActivity and the tapped view to
 * TiempoActivity.onSecondClick.
 */
package aplicacion;

import android.view.View;

public final class TiempoSecondClickListener implements View.OnClickListener {
    public final TiempoActivity tiempoActivity;

    public TiempoSecondClickListener(TiempoActivity tiempoActivity) {
        this.tiempoActivity = tiempoActivity;
    }

    @Override
    public final void onClick(View view) {
        TiempoActivity.onSecondClick(this.tiempoActivity, view);
    }
}
