/*
 * Runnable that, when run, calls HorasActivity.TabBoldListener.setTabNormal on the tab captured at
 * construction.
 */
package aplicacion;

import com.google.android.material.tabs.TabLayout;

public final class TabReselectRunnable implements Runnable {
    public final TabLayout.Tab tab;

    public TabReselectRunnable(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        HorasActivity.TabBoldListener.setTabNormal(tab);
    }
}
