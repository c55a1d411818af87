/*
 * Forwards a click to the static TiempoFragment.stepNextLocalidadClick, passing the fragment
 * captured at construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class TiempoFragmentNextClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoFragmentNextClickListener(TiempoFragment tiempoFragment) {
        this.fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.stepNextLocalidadClick(this.fragment, view);
    }
}
