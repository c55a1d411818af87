/*
 * Handles a failed Volley request by forwarding the VolleyError to the static
 * AdapterLocalidad.ViewHolderNews.onNewsImageError. It also passes the adapter and the news view
 * holder, both captured when the listener was built, so the handler knows which holder's request
 * failed.
 */
package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AdapterLocalidadNewsImageErrorListener implements Response.ErrorListener {
    public final AdapterLocalidad adapter;
    public final AdapterLocalidad.ViewHolderNews holder;

    public AdapterLocalidadNewsImageErrorListener(AdapterLocalidad adapterLocalidad, AdapterLocalidad.ViewHolderNews viewHolderNews) {
        this.adapter = adapterLocalidad;
        this.holder = viewHolderNews;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AdapterLocalidad.ViewHolderNews.onNewsImageError(this.adapter, this.holder, volleyError);
    }
}
