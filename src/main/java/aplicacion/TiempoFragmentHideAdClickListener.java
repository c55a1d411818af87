/*
 * Forwards a click to the static TiempoFragment.hideAdOverlay, passing the fragment captured at
 * construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class TiempoFragmentHideAdClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoFragmentHideAdClickListener(TiempoFragment tiempoFragment) {
        this.fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.hideAdOverlay(this.fragment, view);
    }
}
