/*
 * Forwards a click, with the activity captured at construction, to VideosActivity.onPremiumClick.
 */
package aplicacion;

import android.view.View;

public final class VideosHelpClickListener implements View.OnClickListener {
    public final VideosActivity activity;

    public VideosHelpClickListener(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }

    @Override
    public final void onClick(View view) {
        VideosActivity.onPremiumClick(this.activity, view);
    }
}
