/*
 * androidx lifecycle Observer that casts each changed value to ArrayList and passes it to
 * AdapterHora.actualizarElementos for the held adapter.
 */
package aplicacion;

import java.util.ArrayList;

public final class HoraListResultListener implements androidx.lifecycle.Observer {
    public final AdapterHora adapter;

    public HoraListResultListener(AdapterHora adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object o) {
        AdapterHora.actualizarElementos(adapter, (ArrayList) o);
    }
}
