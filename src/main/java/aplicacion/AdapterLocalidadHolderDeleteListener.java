/*
 * Click listener that keeps one AdapterLocalidad.LinksHolder and passes each click, with the
 * clicked view, to LinksHolder.onLinkEClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadHolderDeleteListener implements View.OnClickListener {
    public final AdapterLocalidad.LinksHolder holder;

    public AdapterLocalidadHolderDeleteListener(AdapterLocalidad.LinksHolder linksHolder) {
        holder = linksHolder;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.LinksHolder.onLinkEClick(holder, v);
    }
}
