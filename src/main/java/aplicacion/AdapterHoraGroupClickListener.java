/*
 * Click listener that holds an adapter and a parent ViewGroup and passes both, with the clicked
 * view, to AdapterHora.ViewHolderHora.onHoraGroupClick.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class AdapterHoraGroupClickListener implements View.OnClickListener {
    public final AdapterHora adapterHora;
    public final ViewGroup parentGroup;

    public AdapterHoraGroupClickListener(AdapterHora adapterHora, ViewGroup parentGroup) {
        this.adapterHora = adapterHora;
        this.parentGroup = parentGroup;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.ViewHolderHora.onHoraGroupClick(this.adapterHora, this.parentGroup, view);
    }
}
