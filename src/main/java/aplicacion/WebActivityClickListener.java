package aplicacion;

import android.view.View;

/**
 * Click listener that holds one WebActivity and passes each click, with the clicked view, to
 * WebActivity.onNavigationClick.
 */
public final class WebActivityClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebActivityClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public final void onClick(View v) {
        WebActivity.onNavigationClick(activity, v);
    }
}
