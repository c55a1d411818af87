/*
 * LiveData observer that forwards each emitted list to AdapterHora.ViewHolderDias.bindAlertasL,
 * along with the adapter, view model and day row it stores.
 */
package aplicacion;

import alertas.AlertasViewModel;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class AdapterHoraDiasObserverL implements Observer {
    public final AdapterHora adapterHora;
    public final AlertasViewModel alertasHolder;
    public final AdapterHora.ViewHolderDias diasHolder;

    public AdapterHoraDiasObserverL(AdapterHora adapterHora, AlertasViewModel alertasHolder, AdapterHora.ViewHolderDias diasHolder) {
        this.adapterHora = adapterHora;
        this.alertasHolder = alertasHolder;
        this.diasHolder = diasHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        AdapterHora.ViewHolderDias.bindAlertasL(this.adapterHora, this.alertasHolder, this.diasHolder, (ArrayList) obj);
    }
}
