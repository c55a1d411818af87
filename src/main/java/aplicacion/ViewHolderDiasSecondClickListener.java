/*
 * Click listener that passes only its captured day row holder, plus the tapped view, to
 * AdapterHora.ViewHolderDias.onDetalleClick.
 */
package aplicacion;

import android.view.View;

public final class ViewHolderDiasSecondClickListener implements View.OnClickListener {
    public final AdapterHora.ViewHolderDias viewHolder;

    public ViewHolderDiasSecondClickListener(AdapterHora.ViewHolderDias viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.ViewHolderDias.onDetalleClick(this.viewHolder, view);
    }
}
