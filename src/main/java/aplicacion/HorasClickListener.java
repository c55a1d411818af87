/*
 * Click listener holding a HorasActivity; each click forwards the activity and view to
 * HorasActivity.onBackButtonClick.
 */
package aplicacion;

import android.view.View;

public final class HorasClickListener implements View.OnClickListener {
    public final HorasActivity activity;

    public HorasClickListener(HorasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HorasActivity.onBackButtonClick(activity, view);
    }
}
