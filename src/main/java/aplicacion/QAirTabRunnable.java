/*
 * Runnable that, when run, passes the TabLayout.Tab captured at construction to
 * QAirActivity.TabBoldListener.setBold.
 */
package aplicacion;

import com.google.android.material.tabs.TabLayout;

public final class QAirTabRunnable implements Runnable {

    public final TabLayout.Tab tab;

    public QAirTabRunnable(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        QAirActivity.TabBoldListener.setBold(tab);
    }
}
