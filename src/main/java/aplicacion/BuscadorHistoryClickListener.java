/*
 * Click listener that holds one BuscadorFragment and passes each click, with the clicked view, to
 * BuscadorFragment.onLocationSwitchClick.
 */
package aplicacion;

import android.view.View;

public final class BuscadorHistoryClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorHistoryClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View v) {
        BuscadorFragment.onLocationSwitchClick(fragment, v);
    }
}
