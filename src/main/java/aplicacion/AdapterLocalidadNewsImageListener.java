/*
 * Forwards a successful Volley response to AdapterLocalidad.ViewHolderNews.onNewsImageResponse for
 * the captured holder. The raw Object is cast to Bitmap, so the request must deliver a Bitmap.
 */
package aplicacion;

import android.graphics.Bitmap;

import com.android.volley.Response;

public final class AdapterLocalidadNewsImageListener implements Response.Listener {
    public final AdapterLocalidad.ViewHolderNews holder;

    public AdapterLocalidadNewsImageListener(AdapterLocalidad.ViewHolderNews viewHolderNews) {
        this.holder = viewHolderNews;
    }

    @Override
    public final void onResponse(Object obj) {
        AdapterLocalidad.ViewHolderNews.onNewsImageResponse(this.holder, (Bitmap) obj);
    }
}
