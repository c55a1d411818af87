/*
 * Click listener that holds one BuscadorFragment and passes each click, with the clicked view, to
 * BuscadorFragment.onClearSearchClick.
 */
package aplicacion;

import android.view.View;

public final class BuscadorClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View v) {
        BuscadorFragment.onClearSearchClick(fragment, v);
    }
}
