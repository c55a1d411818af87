package aplicacion;

import android.view.View;

/**
 * Click listener that holds one TiempoFragment and passes each click, with the clicked view, to
 * TiempoFragment.restoreOverlay.
 */
public final class TiempoFragmentMenuClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoFragmentMenuClickListener(TiempoFragment tiempoFragment) {
        fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View v) {
        TiempoFragment.restoreOverlay(fragment, v);
    }
}
