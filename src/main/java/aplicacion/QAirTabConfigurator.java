/*
 * Sets up each tab by passing the list captured at construction, the tab and its position to
 * QAirActivity.setTabTitle.
 */
package aplicacion;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class QAirTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList list;

    public QAirTabConfigurator(ArrayList arrayList) {
        this.list = arrayList;
    }

    /**
     * TabLayoutMediator calls this once per tab with a zero-based position, for example 0 for the
     * first tab.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        QAirActivity.setTabTitle(this.list, tab, position);
    }
}
