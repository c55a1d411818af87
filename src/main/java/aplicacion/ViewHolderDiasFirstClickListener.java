/*
 * Click listener that pairs a day row holder with its adapter and calls
 * AdapterHora.ViewHolderDias.onDiaClick with both and the view.
 */
package aplicacion;

import android.view.View;

public final class ViewHolderDiasFirstClickListener implements View.OnClickListener {
    public final AdapterHora adapterHora;
    public final AdapterHora.ViewHolderDias viewHolder;

    /**
     * The holder comes first and the adapter second, which matches the argument order of
     * onDiaClick.
     */
    public ViewHolderDiasFirstClickListener(AdapterHora.ViewHolderDias viewHolder, AdapterHora adapterHora) {
        this.viewHolder = viewHolder;
        this.adapterHora = adapterHora;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.ViewHolderDias.onDiaClick(this.viewHolder, this.adapterHora, view);
    }
}
