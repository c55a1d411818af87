/*
 * Click listener capturing a VideosActivity and one VidsItem; each click passes both, with the
 * view, to VideoAdapter.VideoViewHolder.onShareClick.
 */
package aplicacion;

import android.view.View;
import app.vids.VidsItem;

public final class VideosEntryClickListener implements View.OnClickListener {
    public final VideosActivity activity;
    /**
     * Despite its name, this holds the VidsItem the click refers to, fixed at construction.
     */
    public final VidsItem listener;

    public VideosEntryClickListener(VideosActivity activity, VidsItem listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        VideosActivity.VideoAdapter.VideoViewHolder.onShareClick(activity, listener, view);
    }
}
