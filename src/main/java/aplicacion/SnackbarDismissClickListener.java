/*
 * Forwards a click, with the ViewGroup captured at construction, to
 * RadioAdapter.dispatchItemClick.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class SnackbarDismissClickListener implements View.OnClickListener {
    public final ViewGroup group;

    public SnackbarDismissClickListener(ViewGroup viewGroup) {
        this.group = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        RadioAdapter.dispatchItemClick(this.group, view);
    }
}
