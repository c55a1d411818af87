package aplicacion;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback. onRefreshRelay takes the holder first, then the fragment, matching
 * the constructor order.
 */
public final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ListFragment.LastViewHolder holder;
    public final ListFragment owner;

    public ListRefreshListener(ListFragment.LastViewHolder lastViewHolder, ListFragment listFragment) {
        this.holder = lastViewHolder;
        this.owner = listFragment;
    }

    @Override
    public final void onRefresh() {
        ListFragment.LastViewHolder.onRefreshRelay(this.holder, this.owner);
    }
}
