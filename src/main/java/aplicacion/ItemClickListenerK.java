package aplicacion;

import android.view.View;

/**
 * Forwards the click and the captured footer view holder to openUrlE.
 */
public final class ItemClickListenerK implements View.OnClickListener {

    public final EsquiResortAdapter.FooterViewHolder item;

    public ItemClickListenerK(EsquiResortAdapter.FooterViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.openUrlE(view);
    }
}
