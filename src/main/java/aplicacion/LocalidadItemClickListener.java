/*
 * Binds one HourForecast to a view click: on each click it calls
 * AdapterLocalidad.MenuHolder.onLocationClick with the adapter and forecast captured at
 * construction, then the clicked view.
 */
package aplicacion;

import android.view.View;

import prediccion.HourForecast;

public final class LocalidadItemClickListener implements View.OnClickListener {

    public final AdapterLocalidad adapter;
    public final HourForecast location;

    public LocalidadItemClickListener(AdapterLocalidad adapter, HourForecast location) {
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.MenuHolder.onLocationClick(adapter, location, view);
    }
}
