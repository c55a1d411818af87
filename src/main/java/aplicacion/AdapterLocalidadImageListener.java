/*
 * Receives a Volley response for one news view holder and passes it, cast to Bitmap, to
 * AdapterLocalidad.ViewHolderNews.onImageResponse. The request must deliver a Bitmap, or the cast
 * throws ClassCastException.
 */
package aplicacion;

import android.graphics.Bitmap;

import com.android.volley.Response;

public final class AdapterLocalidadImageListener implements Response.Listener {
    public final AdapterLocalidad.ViewHolderNews holder;

    public AdapterLocalidadImageListener(AdapterLocalidad.ViewHolderNews viewHolderNews) {
        this.holder = viewHolderNews;
    }

    @Override
    public final void onResponse(Object obj) {
        AdapterLocalidad.ViewHolderNews.onImageResponse(this.holder, (Bitmap) obj);
    }
}
