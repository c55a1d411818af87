package aplicacion;

import android.view.View;

/**
 * Forwards the click and the captured footer view holder to onClickD.
 */
public final class RecyclerItemClickListener implements View.OnClickListener {

    public final ResortAdapter.FooterViewHolder item;

    public RecyclerItemClickListener(ResortAdapter.FooterViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ResortAdapter.FooterViewHolder.onClickD(item, view);
    }
}
