/*
 * Tap listener that implements only View.OnClickListener, so it runs on an ordinary click, and
 * forwards the adapter, parent group and clicked view to onHoraGroupLongClick.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class AdapterHoraGroupLongClickListener implements View.OnClickListener {
    public final AdapterHora adapterHora;
    public final ViewGroup parentGroup;

    public AdapterHoraGroupLongClickListener(AdapterHora adapterHora, ViewGroup parentGroup) {
        this.adapterHora = adapterHora;
        this.parentGroup = parentGroup;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.ViewHolderHora.onHoraGroupLongClick(this.adapterHora, this.parentGroup, view);
    }
}
