/*
 * Click listener that forwards its SearchFragment and the tapped view to
 * SearchFragment.onLocationButtonClicked.
 */
package aplicacion;

import android.view.View;

public final class SearchFragmentThirdClickListener implements View.OnClickListener {
    public final SearchFragment searchFragment;

    public SearchFragmentThirdClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment.onLocationButtonClicked(this.searchFragment, view);
    }
}
