/*
 * Forwards a click to the static TiempoFragment.reloadOrientationClick, passing the fragment
 * captured at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class TiempoFragmentReloadClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoFragmentReloadClickListener(TiempoFragment tiempoFragment) {
        this.fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.reloadOrientationClick(this.fragment, view);
    }
}
