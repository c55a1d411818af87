package aplicacion;

import android.view.View;

/**
 * Stateless. The clicked view is the only input to performAction.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ViewActions.ViewActionHelper.performAction(view);
    }
}
