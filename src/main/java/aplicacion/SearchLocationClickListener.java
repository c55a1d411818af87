/*
 * Click listener that, despite its name, forwards its SearchFragment and the tapped view to
 * SearchFragment.onSpeechClicked.
 */
package aplicacion;

import android.view.View;

public final class SearchLocationClickListener implements View.OnClickListener {
    public final SearchFragment searchFragment;

    public SearchLocationClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment.onSpeechClicked(this.searchFragment, view);
    }
}
