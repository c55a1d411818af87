/*
 * Routes a click to the static AdapterLocalidad.ForecastHolder.onForecastClick, handing over the
 * adapter stored when the listener was built along with the clicked view.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadForecastClickListener implements View.OnClickListener {
    public final AdapterLocalidad localidad;

    public AdapterLocalidadForecastClickListener(AdapterLocalidad adapterLocalidad) {
        this.localidad = adapterLocalidad;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.ForecastHolder.onForecastClick(this.localidad, view);
    }
}
