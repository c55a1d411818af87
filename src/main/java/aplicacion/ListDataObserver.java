package aplicacion;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * The refreshing flag is fixed per observer, so every refresh call from one registration gets the
 * same mode.
 */
public final class ListDataObserver implements Observer<ArrayList> {
    public final ListFragment owner;
    public final boolean refreshing;

    public ListDataObserver(ListFragment listFragment, boolean refreshing) {
        this.owner = listFragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void onChanged(ArrayList arrayList) {
        ListFragment.refresh(this.owner, this.refreshing, arrayList);
    }
}
