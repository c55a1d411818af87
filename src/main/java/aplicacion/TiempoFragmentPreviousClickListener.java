/*
 * Forwards a click to the static TiempoFragment.goPreviousLocalidad, passing the fragment captured
 * at construction and the view that was clicked.
 */
package aplicacion;

import android.view.View;

public final class TiempoFragmentPreviousClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoFragmentPreviousClickListener(TiempoFragment tiempoFragment) {
        this.fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.goPreviousLocalidad(this.fragment, view);
    }
}
