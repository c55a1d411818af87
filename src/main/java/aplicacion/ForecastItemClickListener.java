/*
 * Forwards a click to WelcomeFragment.onRefreshClick. The WelcomeFragment passed in is stored in
 * the field named holder.
 */
package aplicacion;

import android.view.View;

public final class ForecastItemClickListener implements View.OnClickListener {
    public final WelcomeFragment holder;

    public ForecastItemClickListener(WelcomeFragment welcomeFragment) {
        this.holder = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment.onRefreshClick(this.holder, view);
    }
}
