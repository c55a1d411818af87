/*
 * Forwards a click, with the LocalidadHolder captured at construction, to
 * AdapterLocalidad.LocalidadHolder.onCollapseClick. Unlike its siblings, it holds no adapter.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadFavoriteClickListener implements View.OnClickListener {
    public final AdapterLocalidad.LocalidadHolder holder;

    public AdapterLocalidadFavoriteClickListener(AdapterLocalidad.LocalidadHolder localidadHolder) {
        this.holder = localidadHolder;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.LocalidadHolder.onCollapseClick(this.holder, view);
    }
}
