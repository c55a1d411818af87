/*
 * Forwards a click on a thumbnail to AlertsAdapter.notifyThumbnailClick. It passes the adapter,
 * the Bitmap and the URL string captured at construction, plus the clicked view; the bitmap
 * reference is stored as given.
 */
package aplicacion;

import android.graphics.Bitmap;
import android.view.View;

public final class WarnThumbnailClickListener implements View.OnClickListener {
    public final AlertsAdapter adapter;
    public final Bitmap bitmap;
    public final String url;

    public WarnThumbnailClickListener(AlertsAdapter warnAdapter, Bitmap bitmap, String str) {
        this.adapter = warnAdapter;
        this.bitmap = bitmap;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        AlertsAdapter.notifyThumbnailClick(this.adapter, this.bitmap, this.url, view);
    }
}
