/*
 * Forwards a click, with the activity captured at construction, to VideosActivity.onMenuClick.
 */
package aplicacion;

import android.view.View;

public final class VideosClickListener implements View.OnClickListener {
    public final VideosActivity activity;

    public VideosClickListener(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }

    @Override
    public final void onClick(View view) {
        VideosActivity.onMenuClick(this.activity, view);
    }
}
