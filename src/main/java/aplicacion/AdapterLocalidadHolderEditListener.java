/*
 * Click listener that keeps one AdapterLocalidad.LinksHolder and passes each click, with the
 * clicked view, to LinksHolder.onLinkFClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadHolderEditListener implements View.OnClickListener {
    public final AdapterLocalidad.LinksHolder holder;

    public AdapterLocalidadHolderEditListener(AdapterLocalidad.LinksHolder linksHolder) {
        holder = linksHolder;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.LinksHolder.onLinkFClick(holder, v);
    }
}
