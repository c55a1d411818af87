/*
 * Observes a LiveData list and hands each emitted ArrayList to AdapterLocalidad.bridgeSubmitList.
 * Every emission goes to the one adapter fixed at construction.
 */
package aplicacion;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class AdapterLocalidadDataObserver implements Observer<ArrayList> {
    public final AdapterLocalidad adapter;

    public AdapterLocalidadDataObserver(AdapterLocalidad adapterLocalidad) {
        this.adapter = adapterLocalidad;
    }

    @Override
    public final void onChanged(ArrayList arrayList) {
        AdapterLocalidad.bridgeSubmitList(this.adapter, arrayList);
    }
}
