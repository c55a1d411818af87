package aplicacion;

import android.view.View;

/**
 * Forwards the click and the captured footer view holder to onClickF.
 */
public final class ItemClickListenerG implements View.OnClickListener {

    public final ResortAdapter.FooterViewHolder item;

    public ItemClickListenerG(ResortAdapter.FooterViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ResortAdapter.FooterViewHolder.onClickF(item, view);
    }
}
