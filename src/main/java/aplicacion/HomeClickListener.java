/*
 * Click listener holding a HomeActivity; each click forwards the activity and clicked view to
 * HomeActivity.onMenuClicked.
 */
package aplicacion;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.onMenuClicked(activity, view);
    }
}
