/*
 * Click listener that forwards its TiempoActivity and the tapped view to
 * TiempoActivity.onFirstClick.
 */
package aplicacion;

import android.view.View;

public final class TiempoFirstClickListener implements View.OnClickListener {
    public final TiempoActivity tiempoActivity;

    public TiempoFirstClickListener(TiempoActivity tiempoActivity) {
        this.tiempoActivity = tiempoActivity;
    }

    @Override
    public final void onClick(View view) {
        TiempoActivity.onFirstClick(this.tiempoActivity, view);
    }
}
