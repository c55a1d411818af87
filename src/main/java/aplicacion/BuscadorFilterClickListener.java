/*
 * Click listener that holds one BuscadorFragment and passes each click, with the clicked view, to
 * BuscadorFragment.onCancelSpeechClick.
 */
package aplicacion;

import android.view.View;

public final class BuscadorFilterClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorFilterClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View v) {
        BuscadorFragment.onCancelSpeechClick(fragment, v);
    }
}
