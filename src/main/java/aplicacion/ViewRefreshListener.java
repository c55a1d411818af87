/*
 * Forwards a swipe-to-refresh gesture to the locality holder, handing back the page view, the
 * holder and its adapter as captured when the listener was made.
 */
package aplicacion;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback of a locality page. The page view carries the locality in its tag, so
 * onRefreshRelay reloads whatever locality the page shows when the swipe happens.
 */
public final class ViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final View view;
    public final TiempoListAdapter.LocalidadViewHolder holder;
    public final TiempoListAdapter owner;

    public ViewRefreshListener(View view, TiempoListAdapter.LocalidadViewHolder localidadViewHolder, TiempoListAdapter tiempoListAdapter) {
        this.view = view;
        this.holder = localidadViewHolder;
        this.owner = tiempoListAdapter;
    }

    @Override
    public final void onRefresh() {
        // The holder is also passed as an argument, so onRefreshRelay gets every value it needs in
        // one call.
        this.holder.onRefreshRelay(this.view, this.holder, this.owner);
    }
}
