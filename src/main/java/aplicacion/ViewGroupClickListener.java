/*
 * Routes a view click to ViewGroupActions.dispatchItemClick, passing the parent ViewGroup captured
 * at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupClickListener implements View.OnClickListener {

    public final ViewGroup parent;

    public ViewGroupClickListener(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        ViewGroupActions.dispatchItemClick(parent, view);
    }
}
