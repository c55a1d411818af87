/*
 * Volley success listener that casts the raw response to Bitmap and passes it with the view holder
 * captured at construction to VideosActivity.VideoAdapter.VideoViewHolder.setThumbnail; the cast
 * fails with ClassCastException for a non-Bitmap response.
 */
package aplicacion;

import android.graphics.Bitmap;

import com.android.volley.Response;

public final class VideoBitmapResponseListener implements Response.Listener {

    public final VideosActivity.VideoAdapter.VideoViewHolder bitmapTarget;

    public VideoBitmapResponseListener(VideosActivity.VideoAdapter.VideoViewHolder bitmapTarget) {
        this.bitmapTarget = bitmapTarget;
    }

    @Override
    public final void onResponse(Object response) {
        VideosActivity.VideoAdapter.VideoViewHolder.setThumbnail(bitmapTarget, (Bitmap) response);
    }
}
