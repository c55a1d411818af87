/*
 * Forwards a click to the static AlertsAdapter.forwardProviderClick. It passes the
 * WarnProviderObject and the adapter, both captured at construction, and then the clicked view, so
 * each provider entry needs its own listener instance.
 */
package aplicacion;

import android.view.View;

import com.obvavia.datoskit.warn.model.WarnProviderObject;

public final class WarnProviderClickListener implements View.OnClickListener {
    public final WarnProviderObject provider;
    public final AlertsAdapter adapter;

    public WarnProviderClickListener(WarnProviderObject warnProviderObject, AlertsAdapter warnAdapter) {
        this.provider = warnProviderObject;
        this.adapter = warnAdapter;
    }

    @Override
    public final void onClick(View view) {
        AlertsAdapter.forwardProviderClick(this.provider, this.adapter, view);
    }
}
