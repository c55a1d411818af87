/*
 * Forwards a click to the static AlertsAdapter.forwardDetailClick. It passes the WarnDetailObject,
 * the alert view holder and the adapter, all stored when the listener was built, followed by the
 * clicked view. The detail is bound per instance, so each alert's listener carries its own object.
 */
package aplicacion;

import android.view.View;

import com.obvavia.datoskit.warn.model.WarnDetailObject;

public final class WarnDetailClickListener implements View.OnClickListener {
    public final WarnDetailObject detail;
    public final AlertsAdapter.AlertViewHolder holder;
    public final AlertsAdapter adapter;

    public WarnDetailClickListener(WarnDetailObject warnDetailObject, AlertsAdapter.AlertViewHolder warnViewHolder, AlertsAdapter warnAdapter) {
        this.detail = warnDetailObject;
        this.holder = warnViewHolder;
        this.adapter = warnAdapter;
    }

    @Override
    public final void onClick(View view) {
        AlertsAdapter.forwardDetailClick(this.detail, this.holder, this.adapter, view);
    }
}
