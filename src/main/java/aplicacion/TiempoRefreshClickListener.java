/*
 * Forwards a click, with the fragment captured at construction, to
 * TiempoFragment.openLocalidadMenuClick.
 */
package aplicacion;

import android.view.View;

public final class TiempoRefreshClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoRefreshClickListener(TiempoFragment tiempoFragment) {
        this.fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.openLocalidadMenuClick(this.fragment, view);
    }
}
