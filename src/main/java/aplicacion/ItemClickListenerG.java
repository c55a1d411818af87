package aplicacion;

import android.view.View;

/**
 * Forwards the click and the captured footer view holder to openUrlF.
 */
public final class ItemClickListenerG implements View.OnClickListener {

    public final EsquiResortAdapter.FooterViewHolder item;

    public ItemClickListenerG(EsquiResortAdapter.FooterViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.openUrlF(view);
    }
}
