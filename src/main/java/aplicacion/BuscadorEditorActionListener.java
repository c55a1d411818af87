/*
 * Passes editor actions from a TextView to BuscadorFragment.onSearchEditorAction and returns its
 * result unchanged.
 */
package aplicacion;

import android.view.KeyEvent;
import android.widget.TextView;

public final class BuscadorEditorActionListener implements TextView.OnEditorActionListener {
    public final BuscadorFragment fragment;

    public BuscadorEditorActionListener(BuscadorFragment buscadorFragment) {
        this.fragment = buscadorFragment;
    }

    /**
     * Returning true tells Android the action was consumed. The KeyEvent may be null when the
     * action comes from an input method.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        return BuscadorFragment.onSearchEditorAction(this.fragment, view, actionId, keyEvent);
    }
}
