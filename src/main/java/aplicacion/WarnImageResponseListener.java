/*
 * Receives a typed Bitmap from a Volley request and hands it to AlertsAdapter.forwardShowImage. It
 * also passes the holder, target ImageView, adapter and URL string fixed at construction, so the
 * handler can match the result to the request that produced it. Because the listener is generic
 * over Bitmap, no cast is needed here.
 */
package aplicacion;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

public final class WarnImageResponseListener implements Response.Listener<Bitmap> {
    public final AlertsAdapter.AlertViewHolder holder;
    public final ImageView imageView;
    public final AlertsAdapter adapter;
    public final String url;

    public WarnImageResponseListener(AlertsAdapter.AlertViewHolder warnViewHolder, ImageView imageView, AlertsAdapter warnAdapter, String str) {
        this.holder = warnViewHolder;
        this.imageView = imageView;
        this.adapter = warnAdapter;
        this.url = str;
    }

    @Override
    public final void onResponse(Bitmap obj) {
        AlertsAdapter.forwardShowImage(this.holder, this.imageView, this.adapter, this.url, obj);
    }
}
