/*
 * Routes a view click to the static AdapterLocalidad.LocalidadHolder.onExpandClick, passing the
 * holder captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class LocalidadClickListener3 implements View.OnClickListener {

    public final AdapterLocalidad.LocalidadHolder item;

    public LocalidadClickListener3(AdapterLocalidad.LocalidadHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.LocalidadHolder.onExpandClick(item, view);
    }
}
