/*
 * Receives a typed Bitmap from a Volley thumbnail request and passes it to
 * AlertsAdapter.forwardShowThumbnail. It sends it together with the holder, target ImageView,
 * adapter and URL string fixed at construction, so the handler can tell which request and view the
 * bitmap belongs to. The generic Bitmap type means no cast is done here.
 */
package aplicacion;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

public final class WarnThumbnailResponseListener implements Response.Listener<Bitmap> {
    public final AlertsAdapter.AlertViewHolder holder;
    public final ImageView imageView;
    public final AlertsAdapter adapter;
    public final String url;

    public WarnThumbnailResponseListener(AlertsAdapter.AlertViewHolder warnViewHolder, ImageView imageView, AlertsAdapter warnAdapter, String str) {
        this.holder = warnViewHolder;
        this.imageView = imageView;
        this.adapter = warnAdapter;
        this.url = str;
    }

    @Override
    public final void onResponse(Bitmap obj) {
        AlertsAdapter.forwardShowThumbnail(this.holder, this.imageView, this.adapter, this.url, obj);
    }
}
