/*
 * Volley success listener that passes each loaded Bitmap to NewsViewHolder.applyMainBitmap,
 * together with the NewsViewHolder captured at construction.
 */
package aplicacion;

import android.graphics.Bitmap;

import com.android.volley.Response;

public final class NoticiasBitmapResponseListener2 implements Response.Listener<Bitmap> {
    public final NoticiasActivity.NewsAdapter.NewsViewHolder holder;

    public NoticiasBitmapResponseListener2(NoticiasActivity.NewsAdapter.NewsViewHolder newsViewHolder) {
        this.holder = newsViewHolder;
    }

    /**
     * It differs from NoticiasBitmapResponseListener only in the handler it calls.
     */
    @Override
    public final void onResponse(Bitmap bitmap) {
        NoticiasActivity.NewsAdapter.NewsViewHolder.applyMainBitmap(this.holder, bitmap);
    }
}
