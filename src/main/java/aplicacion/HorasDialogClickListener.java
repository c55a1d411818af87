/*
 * Click listener capturing a MainTabsBinding and a HorasActivity; each click passes both, with the
 * clicked view, to HorasActivity.restoreChartLayout.
 */
package aplicacion;

import android.view.View;
import app.ui.binding.MainTabsBinding;

public final class HorasDialogClickListener implements View.OnClickListener {
    public final MainTabsBinding holder;
    public final HorasActivity activity;

    public HorasDialogClickListener(MainTabsBinding holder, HorasActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HorasActivity.restoreChartLayout(holder, activity, view);
    }
}
