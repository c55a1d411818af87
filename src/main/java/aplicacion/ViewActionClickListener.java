package aplicacion;

import android.view.View;

/**
 * Stateless. The click goes on to the clicked view's parent.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        HourAdapter.HourViewHolder.Companion.clickParent(view);
    }
}
