/*
 * LiveData observer that takes each emitted list and passes it, with the adapter, view model and
 * day row fixed at construction, to AdapterHora.ViewHolderDias.bindAlertasJ.
 */
package aplicacion;

import alertas.AlertasViewModel;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class AdapterHoraDiasObserverJ implements Observer {
    public final AdapterHora adapterHora;
    public final AlertasViewModel alertasHolder;
    public final AdapterHora.ViewHolderDias diasHolder;

    public AdapterHoraDiasObserverJ(AdapterHora adapterHora, AlertasViewModel alertasHolder, AdapterHora.ViewHolderDias diasHolder) {
        this.adapterHora = adapterHora;
        this.alertasHolder = alertasHolder;
        this.diasHolder = diasHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        AdapterHora.ViewHolderDias.bindAlertasJ(this.adapterHora, this.alertasHolder, this.diasHolder, (ArrayList) obj);
    }
}
