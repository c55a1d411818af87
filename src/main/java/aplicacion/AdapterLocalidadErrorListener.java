/*
 * Volley error listener that hands a failed request's VolleyError to
 * AdapterLocalidad.ViewHolderNews.onVideoImageError. The adapter and news holder captured at
 * construction go with it.
 */
package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AdapterLocalidadErrorListener implements Response.ErrorListener {
    public final AdapterLocalidad adapter;
    public final AdapterLocalidad.ViewHolderNews holder;

    public AdapterLocalidadErrorListener(AdapterLocalidad adapterLocalidad, AdapterLocalidad.ViewHolderNews viewHolderNews) {
        this.adapter = adapterLocalidad;
        this.holder = viewHolderNews;
    }

    /**
     * Volley calls this when the request fails, rather than the request's success listener.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AdapterLocalidad.ViewHolderNews.onVideoImageError(this.adapter, this.holder, volleyError);
    }
}
