/*
 * LiveData observer that sends each emitted list to AdapterHora.ViewHolderDias.bindAlertasK,
 * together with the adapter, view model and day row it captured when built.
 */
package aplicacion;

import alertas.AlertasViewModel;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class AdapterHoraDiasObserverK implements Observer {
    public final AdapterHora adapterHora;
    public final AlertasViewModel alertasHolder;
    public final AdapterHora.ViewHolderDias diasHolder;

    public AdapterHoraDiasObserverK(AdapterHora adapterHora, AlertasViewModel alertasHolder, AdapterHora.ViewHolderDias diasHolder) {
        this.adapterHora = adapterHora;
        this.alertasHolder = alertasHolder;
        this.diasHolder = diasHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        AdapterHora.ViewHolderDias.bindAlertasK(this.adapterHora, this.alertasHolder, this.diasHolder, (ArrayList) obj);
    }
}
