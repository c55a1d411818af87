/*
 * Handles a failed thumbnail request by passing the VolleyError, together with the alert view
 * holder captured at construction, to the static AlertsAdapter.forwardThumbnailError.
 */
package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WarnThumbnailErrorListener implements Response.ErrorListener {
    public final AlertsAdapter.AlertViewHolder holder;

    public WarnThumbnailErrorListener(AlertsAdapter.AlertViewHolder warnViewHolder) {
        this.holder = warnViewHolder;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AlertsAdapter.forwardThumbnailError(this.holder, volleyError);
    }
}
