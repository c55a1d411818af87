/*
 * Forwards a click to the static TiempoFragment.openMisSitiosClick, passing the fragment captured
 * at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class TiempoFragmentMisSitiosClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoFragmentMisSitiosClickListener(TiempoFragment tiempoFragment) {
        this.fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.openMisSitiosClick(this.fragment, view);
    }
}
