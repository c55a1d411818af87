/*
 * Click listener that passes the AdapterLocalidad it was built with, plus the tapped view, to
 * AdapterLocalidad.AlertsViewHolder.onAlertsClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadFirstClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapterLocalidad;

    public AdapterLocalidadFirstClickListener(AdapterLocalidad adapterLocalidad) {
        this.adapterLocalidad = adapterLocalidad;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.AlertsViewHolder.onAlertsClick(this.adapterLocalidad, view);
    }
}
