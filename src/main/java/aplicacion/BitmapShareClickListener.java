/*
 * Forwards a click to AlertsAdapter.forwardImageClick with the bitmap and text captured at
 * construction. The AlertsAdapter is stored as shareHandler.
 */
package aplicacion;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapShareClickListener implements View.OnClickListener {
    /**
     * Held by reference, so the bitmap stays reachable for as long as this listener is.
     */
    public final Bitmap bitmap;
    public final AlertsAdapter shareHandler;
    public final String text;

    public BitmapShareClickListener(AlertsAdapter alertsAdapter, Bitmap bitmap, String str) {
        this.shareHandler = alertsAdapter;
        this.bitmap = bitmap;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        AlertsAdapter.forwardImageClick(this.shareHandler, this.bitmap, this.text, view);
    }
}
