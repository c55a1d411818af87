/*
 * Runnable that, when run, calls HorasActivity.TabBoldListener.setTabBold on the tab captured at
 * construction.
 */
package aplicacion;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectRunnable implements Runnable {
    public final TabLayout.Tab tab;

    public TabSelectRunnable(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        HorasActivity.TabBoldListener.setTabBold(tab);
    }
}
