/*
 * Item listener for an AdapterView. It keeps one BuscadorFragment and passes the adapter view, the
 * clicked row view, its position and its row id unchanged to BuscadorFragment.onCountrySelected.
 */
package aplicacion;

import android.view.View;
import android.widget.AdapterView;

public final class BuscadorItemClickListener implements AdapterView.OnItemClickListener {
    public final BuscadorFragment fragment;

    public BuscadorItemClickListener(BuscadorFragment buscadorFragment) {
        fragment = buscadorFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        BuscadorFragment.onCountrySelected(fragment, adapterView, v, position, id);
    }
}
