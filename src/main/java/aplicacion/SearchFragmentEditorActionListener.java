/*
 * Editor action listener that passes the fragment, text view, action id and key event to
 * SearchFragment.onEditorAction.
 */
package aplicacion;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchFragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment searchFragment;

    public SearchFragmentEditorActionListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return SearchFragment.onEditorAction(this.searchFragment, textView, i, keyEvent);
    }
}
