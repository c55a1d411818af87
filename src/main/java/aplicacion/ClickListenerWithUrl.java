/*
 * Click listener bound at construction to one WebcamAdapter and one URL; each click passes both,
 * with the view, to WebcamAdapter.showPreview.
 */
package aplicacion;

import android.view.View;

public final class ClickListenerWithUrl implements View.OnClickListener {
    public final WebcamAdapter owner;
    public final String url;

    public ClickListenerWithUrl(WebcamAdapter owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        WebcamAdapter.showPreview(owner, url, view);
    }
}
