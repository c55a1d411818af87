package aplicacion;

import android.view.View;

/**
 * Click listener that holds one BuscadorFragment and passes each click, with the clicked view, to
 * BuscadorFragment.onOpenFormClick.
 */
public final class BuscadorSuggestionClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorSuggestionClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View v) {
        BuscadorFragment.onOpenFormClick(fragment, v);
    }
}
