/*
 * Forwards a click to the static BuscadorFragment.onLocationSearchClick, passing the fragment
 * captured at construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class BuscadorLocationSearchClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;

    public BuscadorLocationSearchClickListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    @Override
    public final void onClick(View view) {
        BuscadorFragment.onLocationSearchClick(this.fragment, view);
    }
}
