/*
 * Volley error listener that passes the activity and NewsViewHolder captured at construction, plus
 * the VolleyError, to NewsViewHolder.onPhotoError.
 */
package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoticiasVolleyErrorListener2 implements Response.ErrorListener {
    public final NoticiasActivity activity;
    /**
     * Unlike the stateless main-image error listener, this one also carries the activity to its
     * handler.
     */
    public final NoticiasActivity.NewsAdapter.NewsViewHolder holder;

    public NoticiasVolleyErrorListener2(NoticiasActivity noticiasActivity, NoticiasActivity.NewsAdapter.NewsViewHolder newsViewHolder) {
        this.activity = noticiasActivity;
        this.holder = newsViewHolder;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NoticiasActivity.NewsAdapter.NewsViewHolder.onPhotoError(this.activity, this.holder, volleyError);
    }
}
