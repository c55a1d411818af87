/*
 * Runnable that keeps a SearchFragment and an Editable and, when run, calls
 * SearchFragment.runSearchUpdate with both.
 */
package aplicacion;

import android.text.Editable;

public final class SearchEditableRunnable implements Runnable {
    public final SearchFragment searchFragment;
    /**
     * The Editable is mutable, so the handler receives its text as it stands at run time, not as
     * it was when the Runnable was built.
     */
    public final Editable editable;

    public SearchEditableRunnable(SearchFragment searchFragment, Editable editable) {
        this.searchFragment = searchFragment;
        this.editable = editable;
    }

    @Override
    public final void run() {
        SearchFragment.runSearchUpdate(this.searchFragment, this.editable);
    }
}
