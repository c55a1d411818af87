/*
 * Click listener that holds one AboutUsActivity and passes each click, with the clicked view, to
 * the static AboutUsActivity.onNavigationClick.
 */
package aplicacion;

import android.view.View;

public final class AboutUsClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View v) {
        AboutUsActivity.onNavigationClick(activity, v);
    }
}
