/*
 * Observes a LiveData list and calls refresh on the TiempoListAdapter with each emitted list.
 */
package aplicacion;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ListDataObserver implements Observer<ArrayList> {
    public final TiempoListAdapter owner;
    /**
     * Fixed per observer, so every emission passes the same flag; a different value needs a new
     * observer.
     */
    public final boolean refreshing;

    public ListDataObserver(TiempoListAdapter listFragment, boolean refreshing) {
        this.owner = listFragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void onChanged(ArrayList arrayList) {
        this.owner.refresh(this.refreshing, arrayList);
    }
}
