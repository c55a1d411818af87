/*
 * Click listener for one webcam item. On click it passes its adapter, position and stream address,
 * all fixed at construction, to WebcamAdapter.openVideo together with the clicked view.
 */
package aplicacion;

import android.view.View;

/**
 * Position and url are final, so a holder bound to another webcam needs a new listener.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final WebcamAdapter owner;
    public final int position;
    public final String url;

    public VideoClickListener(WebcamAdapter owner, int position, String url) {
        this.owner = owner;
        this.position = position;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        WebcamAdapter.openVideo(owner, position, url, view);
    }
}
