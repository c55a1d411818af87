/*
 * Stateless Volley error listener that passes the VolleyError to NewsViewHolder.onMainError.
 */
package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoticiasVolleyErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NoticiasActivity.NewsAdapter.NewsViewHolder.onMainError(volleyError);
    }
}
