/*
 * Click listener that keeps one AdapterLocalidad.LinksHolder and passes each click, with the
 * clicked view, to LinksHolder.onLinkBClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadHolderClickListener2 implements View.OnClickListener {
    public final AdapterLocalidad.LinksHolder holder;

    public AdapterLocalidadHolderClickListener2(AdapterLocalidad.LinksHolder linksHolder) {
        holder = linksHolder;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.LinksHolder.onLinkBClick(holder, v);
    }
}
