package aplicacion;

import android.view.View;

/**
 * Click listener that holds one BuscadorFragment and passes each click, with the clicked view, to
 * BuscadorFragment.onSearchIconClick.
 */
public final class BuscadorResultClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorResultClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View v) {
        BuscadorFragment.onSearchIconClick(fragment, v);
    }
}
