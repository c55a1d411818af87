/*
 * Volley success listener that passes each loaded Bitmap to NewsViewHolder.applyPhotoBitmap,
 * together with the NewsViewHolder captured at construction.
 */
package aplicacion;

import android.graphics.Bitmap;

import com.android.volley.Response;

public final class NoticiasBitmapResponseListener implements Response.Listener<Bitmap> {
    public final NoticiasActivity.NewsAdapter.NewsViewHolder holder;

    public NoticiasBitmapResponseListener(NoticiasActivity.NewsAdapter.NewsViewHolder newsViewHolder) {
        this.holder = newsViewHolder;
    }

    /**
     * Volley calls this with the decoded image when the request succeeds.
     */
    @Override
    public final void onResponse(Bitmap bitmap) {
        NoticiasActivity.NewsAdapter.NewsViewHolder.applyPhotoBitmap(this.holder, bitmap);
    }
}
