/*
 * Click listener that forwards its TiempoActivity and the tapped view to
 * TiempoActivity.onThirdClick.
 */
package aplicacion;

import android.view.View;

public final class TiempoThirdClickListener implements View.OnClickListener {
    public final TiempoActivity tiempoActivity;

    public TiempoThirdClickListener(TiempoActivity tiempoActivity) {
        this.tiempoActivity = tiempoActivity;
    }

    @Override
    public final void onClick(View view) {
        TiempoActivity.onThirdClick(this.tiempoActivity, view);
    }
}
