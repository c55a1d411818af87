/*
 * Runnable that, when run, hands the fragment and the Editable captured at construction to
 * SearchDebounceTask.updateSearchState.
 */
package aplicacion;

import android.text.Editable;

public final class BuscadorTextChangedRunnable implements Runnable {
    public final BuscadorFragment fragment;
    /**
     * An Editable is mutable and kept by reference, so run sees the text as it is when run
     * executes, not when the runnable was created.
     */
    public final Editable text;

    public BuscadorTextChangedRunnable(BuscadorFragment buscadorFragment, Editable editable) {
        this.fragment = buscadorFragment;
        this.text = editable;
    }

    @Override
    public final void run() {
        SearchDebounceTask.updateSearchState(this.fragment, this.text);
    }
}
