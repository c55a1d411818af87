package aplicacion;

import android.view.View;

import com.obvavia.datoskit.warn.model.WarnProviderObject;

/**
 * The provider is fixed at construction. A click always reports that same object, whatever the
 * view shows later.
 */
public final class WarnProviderClickListener implements View.OnClickListener {
    public final WarnProviderObject provider;
    public final WarnAdapter adapter;

    public WarnProviderClickListener(WarnProviderObject warnProviderObject, WarnAdapter warnAdapter) {
        this.provider = warnProviderObject;
        this.adapter = warnAdapter;
    }

    @Override
    public final void onClick(View view) {
        WarnAdapter.forwardProviderClick(this.provider, this.adapter, view);
    }
}
