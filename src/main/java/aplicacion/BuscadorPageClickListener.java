package aplicacion;

import android.view.View;

/**
 * Click listener that holds one BuscadorFragment and passes each click, with the clicked view, to
 * BuscadorFragment.onResetSearchClick.
 */
public final class BuscadorPageClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorPageClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View v) {
        BuscadorFragment.onResetSearchClick(fragment, v);
    }
}
