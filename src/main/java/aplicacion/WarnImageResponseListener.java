package aplicacion;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

/**
 * Takes the same inputs as the thumbnail listener but forwards to forwardShowImage. The response
 * must be a Bitmap, and the url is fixed at request time.
 */
public final class WarnImageResponseListener implements Response.Listener {
    public final WarnAdapter.WarnViewHolder holder;
    public final ImageView imageView;
    public final WarnAdapter adapter;
    public final String url;

    public WarnImageResponseListener(WarnAdapter.WarnViewHolder warnViewHolder, ImageView imageView, WarnAdapter warnAdapter, String str) {
        this.holder = warnViewHolder;
        this.imageView = imageView;
        this.adapter = warnAdapter;
        this.url = str;
    }

    @Override
    public final void onResponse(Object obj) {
        WarnAdapter.forwardShowImage(this.holder, this.imageView, this.adapter, this.url, (Bitmap) obj);
    }
}
