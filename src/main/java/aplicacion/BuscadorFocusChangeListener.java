/*
 * Focus listener that keeps one BuscadorFragment and reports each focus change, with the view and
 * whether it now has focus, to BuscadorFragment.onSearchFocusChange.
 */
package aplicacion;

import android.view.View;

public final class BuscadorFocusChangeListener implements View.OnFocusChangeListener {
    public final BuscadorFragment fragment;

    public BuscadorFocusChangeListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        BuscadorFragment.onSearchFocusChange(fragment, v, hasFocus);
    }
}
