/*
 * On each scroll change in the view tree, passes the NovedadViewHolder captured at construction to
 * WelcomeFragment.NovedadesAdapter.updateArrowStatic.
 */
package aplicacion;

import android.view.ViewTreeObserver;

public final class ForecastScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final WelcomeFragment.NovedadesAdapter.NovedadViewHolder holder;

    public ForecastScrollListener(WelcomeFragment.NovedadesAdapter.NovedadViewHolder novedadViewHolder) {
        this.holder = novedadViewHolder;
    }

    /**
     * This can fire many times during one scroll, so the handler's cost is paid on each call.
     */
    @Override
    public final void onScrollChanged() {
        WelcomeFragment.NovedadesAdapter.updateArrowStatic(this.holder);
    }
}
