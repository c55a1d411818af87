/*
 * LiveData observer that, unlike the J, K and L observers, carries no day row: each emitted list
 * goes with the adapter and view model to AdapterHora.ViewHolderDias.bindAlertas.
 */
package aplicacion;

import alertas.AlertasViewModel;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ViewHolderDiasThirdObserver implements Observer {
    public final AdapterHora adapterHora;
    public final AlertasViewModel alertasHolder;

    public ViewHolderDiasThirdObserver(AdapterHora adapterHora, AlertasViewModel alertasHolder) {
        this.adapterHora = adapterHora;
        this.alertasHolder = alertasHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        AdapterHora.ViewHolderDias.bindAlertas(this.adapterHora, this.alertasHolder, (ArrayList) obj);
    }
}
