/*
 * Routes a view click to the static FAQActivity.onOptionsClicked, passing the activity captured at
 * construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class FaqClickListener implements View.OnClickListener {

    public final FAQActivity activity;

    public FaqClickListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FAQActivity.onOptionsClicked(activity, view);
    }
}
