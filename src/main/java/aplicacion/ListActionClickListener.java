/*
 * Forwards a click, with the FooterViewHolder captured at construction, to
 * FooterAdapter.FooterViewHolder.onClickB.
 */
package aplicacion;

import android.view.View;

public final class ListActionClickListener implements View.OnClickListener {
    public final FooterAdapter.FooterViewHolder holder;

    public ListActionClickListener(FooterAdapter.FooterViewHolder footerViewHolder) {
        this.holder = footerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FooterAdapter.FooterViewHolder.onClickB(this.holder, view);
    }
}
