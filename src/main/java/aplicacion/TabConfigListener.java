/*
 * Tab configuration strategy for a TabLayoutMediator: for each tab the mediator sets up, it passes
 * the captured tabs list, that tab and its position to AdapterViewPager.applyTabTitle.
 */
package aplicacion;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabConfigListener implements TabLayoutMediator.TabConfigurationStrategy {

    public final ArrayList tabs;

    public TabConfigListener(ArrayList tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int index) {
        AdapterViewPager.applyTabTitle(tabs, tab, index);
    }
}
