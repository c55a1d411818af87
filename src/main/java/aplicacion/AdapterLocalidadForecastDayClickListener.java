/*
 * Routes a click to the static AdapterLocalidad.ForecastHolder.onForecastDayClick, handing over
 * the adapter stored when the listener was built along with the clicked view.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadForecastDayClickListener implements View.OnClickListener {
    public final AdapterLocalidad localidad;

    public AdapterLocalidadForecastDayClickListener(AdapterLocalidad adapterLocalidad) {
        this.localidad = adapterLocalidad;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.ForecastHolder.onForecastDayClick(this.localidad, view);
    }
}
