package aplicacion;

import android.view.View;

/**
 * Forwards the click and the captured footer view holder to openUrlD.
 */
public final class RecyclerItemClickListener implements View.OnClickListener {

    public final EsquiResortAdapter.FooterViewHolder item;

    public RecyclerItemClickListener(EsquiResortAdapter.FooterViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.openUrlD(view);
    }
}
