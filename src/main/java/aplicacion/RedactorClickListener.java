/*
 * Routes a view click to the static RedactorActivity.onNavigationClicked, passing the activity
 * captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class RedactorClickListener implements View.OnClickListener {

    public final RedactorActivity activity;

    public RedactorClickListener(RedactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RedactorActivity.onNavigationClicked(activity, view);
    }
}
