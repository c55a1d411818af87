/*
 * Forwards a click, with the fragment captured at construction, to BuscadorFragment.onNearClick.
 */
package aplicacion;

import android.view.View;

public final class BuscadorFragmentClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorFragmentClickListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View view) {
        BuscadorFragment.onNearClick(this.fragment, view);
    }
}
