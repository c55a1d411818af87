/*
 * Click listener bound to one EsquiResortHolder row; each tap calls the static
 * AdapterLocalidad.EsquiResortHolder.onClickItem with that holder and the view.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadHolderClickListener implements View.OnClickListener {
    public final AdapterLocalidad.EsquiResortHolder holder;

    public AdapterLocalidadHolderClickListener(AdapterLocalidad.EsquiResortHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.EsquiResortHolder.onClickItem(this.holder, view);
    }
}
