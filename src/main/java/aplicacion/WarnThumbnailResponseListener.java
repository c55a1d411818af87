package aplicacion;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

/**
 * The response must be a Bitmap or the cast throws. The url, holder and image view are fixed when
 * the request is made.
 */
public final class WarnThumbnailResponseListener implements Response.Listener {
    public final WarnAdapter.WarnViewHolder holder;
    public final ImageView imageView;
    public final WarnAdapter adapter;
    public final String url;

    public WarnThumbnailResponseListener(WarnAdapter.WarnViewHolder warnViewHolder, ImageView imageView, WarnAdapter warnAdapter, String str) {
        this.holder = warnViewHolder;
        this.imageView = imageView;
        this.adapter = warnAdapter;
        this.url = str;
    }

    @Override
    public final void onResponse(Object obj) {
        WarnAdapter.forwardShowThumbnail(this.holder, this.imageView, this.adapter, this.url, (Bitmap) obj);
    }
}
