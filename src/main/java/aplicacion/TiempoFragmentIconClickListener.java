package aplicacion;

import android.view.View;

/**
 * Click listener that holds one TiempoFragment and passes each click, with the clicked view, to
 * TiempoFragment.openAsistenteClick.
 */
public final class TiempoFragmentIconClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoFragmentIconClickListener(TiempoFragment tiempoFragment) {
        fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View v) {
        TiempoFragment.openAsistenteClick(fragment, v);
    }
}
