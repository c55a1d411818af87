package aplicacion;

import android.view.View;

/**
 * Forwards the click and the captured footer view holder to onClickE.
 */
public final class ItemClickListenerK implements View.OnClickListener {

    public final ResortAdapter.FooterViewHolder item;

    public ItemClickListenerK(ResortAdapter.FooterViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ResortAdapter.FooterViewHolder.onClickE(item, view);
    }
}
