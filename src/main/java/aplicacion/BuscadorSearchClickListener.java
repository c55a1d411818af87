package aplicacion;

import android.view.View;

/**
 * Click listener that holds one BuscadorFragment and passes each click, with the clicked view, to
 * BuscadorFragment.onClearLocalidadClick.
 */
public final class BuscadorSearchClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorSearchClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View v) {
        BuscadorFragment.onClearLocalidadClick(fragment, v);
    }
}
