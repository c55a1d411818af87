/*
 * Forwards a click to BuscadorFragment.onSubmitFormClick with the fragment and the raw List stored
 * at construction. Only the list reference is kept, so the handler sees any later changes to that
 * list.
 */
package aplicacion;

import android.view.View;

import java.util.List;

public final class BuscadorSubmitFormClickListener implements View.OnClickListener {
    public final BuscadorFragment fragment;
    public final List items;

    public BuscadorSubmitFormClickListener(BuscadorFragment buscadorFragment, List list) {
        this.fragment = buscadorFragment;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        BuscadorFragment.onSubmitFormClick(this.fragment, this.items, view);
    }
}
