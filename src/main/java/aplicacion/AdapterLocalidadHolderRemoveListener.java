/*
 * Click listener that keeps one AdapterLocalidad.LinksHolder and passes each click, with the
 * clicked view, to LinksHolder.onLinkDClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadHolderRemoveListener implements View.OnClickListener {
    public final AdapterLocalidad.LinksHolder holder;

    public AdapterLocalidadHolderRemoveListener(AdapterLocalidad.LinksHolder linksHolder) {
        holder = linksHolder;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.LinksHolder.onLinkDClick(holder, v);
    }
}
