/*
 * LiveData observer bound to one activity, view model and city string; each emitted list goes to
 * TiempoActivity.onLocalidadAlerts along with those three.
 */
package aplicacion;

import alertas.AlertasViewModel;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class TiempoObserverR implements Observer {
    public final TiempoActivity tiempoActivity;
    public final AlertasViewModel alertasHolder;
    /**
     * Final field, so each observer always reports under the city it was created with.
     */
    public final String ciudad;

    public TiempoObserverR(TiempoActivity tiempoActivity, AlertasViewModel alertasViewModel, String ciudad) {
        this.tiempoActivity = tiempoActivity;
        this.alertasHolder = alertasViewModel;
        this.ciudad = ciudad;
    }

    @Override
    public final void onChanged(Object obj) {
        TiempoActivity.onLocalidadAlerts(this.tiempoActivity, this.alertasHolder, this.ciudad, (ArrayList) obj);
    }
}
