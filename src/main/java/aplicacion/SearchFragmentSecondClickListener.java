/*
 * Click listener that forwards its SearchFragment and the tapped view to
 * SearchFragment.onManualSearchClicked.
 */
package aplicacion;

import android.view.View;

public final class SearchFragmentSecondClickListener implements View.OnClickListener {
    public final SearchFragment searchFragment;

    public SearchFragmentSecondClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment.onManualSearchClicked(this.searchFragment, view);
    }
}
