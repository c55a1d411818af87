/*
 * Reacts to a swipe-to-refresh gesture by calling NoticiasActivity.reloadNews for the activity
 * captured at construction.
 */
package aplicacion;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NoticiasRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NoticiasActivity activity;

    public NoticiasRefreshListener(NoticiasActivity noticiasActivity) {
        this.activity = noticiasActivity;
    }

    @Override
    public final void onRefresh() {
        NoticiasActivity.reloadNews(this.activity);
    }
}
