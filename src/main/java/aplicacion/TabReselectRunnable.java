package aplicacion;

import com.google.android.material.tabs.TabLayout;

/**
 * When run, resets the captured tab's styling through setTabNormal.
 */
public final class TabReselectRunnable implements Runnable {
    public final TabLayout.e_2 tab;

    public TabReselectRunnable(TabLayout.e_2 tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        HorasActivity.TabBoldListener.setTabNormal(tab);
    }
}
