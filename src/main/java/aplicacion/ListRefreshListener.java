/*
 * Swipe-to-refresh listener that calls onRefreshRelay on the LastViewHolder, passing that same
 * holder and the TiempoListAdapter captured at construction.
 */
package aplicacion;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TiempoListAdapter.LastViewHolder holder;
    public final TiempoListAdapter owner;

    public ListRefreshListener(TiempoListAdapter.LastViewHolder lastViewHolder, TiempoListAdapter listFragment) {
        this.holder = lastViewHolder;
        this.owner = listFragment;
    }

    /**
     * SwipeRefreshLayout calls this when the user's pull gesture starts a refresh.
     */
    @Override
    public final void onRefresh() {
        this.holder.onRefreshRelay(this.holder, this.owner);
    }
}
