/*
 * Routes a view click to the static FeedbackActivity.onBackClicked, passing the activity captured
 * at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity.onBackClicked(activity, view);
    }
}
