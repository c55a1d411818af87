/*
 * Click listener that keeps one AdapterLocalidad.LinksHolder and passes each click, with the
 * clicked view, to LinksHolder.onLinkCClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadHolderSelectListener implements View.OnClickListener {
    public final AdapterLocalidad.LinksHolder holder;

    public AdapterLocalidadHolderSelectListener(AdapterLocalidad.LinksHolder linksHolder) {
        holder = linksHolder;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.LinksHolder.onLinkCClick(holder, v);
    }
}
