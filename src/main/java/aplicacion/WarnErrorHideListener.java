/*
 * Handles a failed Volley request by passing the VolleyError, with the alert view holder captured
 * at construction, to the static AlertsAdapter.forwardErrorHide.
 */
package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WarnErrorHideListener implements Response.ErrorListener {
    public final AlertsAdapter.AlertViewHolder holder;

    public WarnErrorHideListener(AlertsAdapter.AlertViewHolder warnViewHolder) {
        this.holder = warnViewHolder;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AlertsAdapter.forwardErrorHide(this.holder, volleyError);
    }
}
