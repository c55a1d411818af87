/*
 * Forwards a click to the static BuscadorFragment.onManualFormClick, passing the fragment captured
 * at construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class BuscadorManualFormClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorManualFormClickListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View view) {
        BuscadorFragment.onManualFormClick(this.fragment, view);
    }
}
