/*
 * Lifecycle observer that, on each change, casts the raw value to ArrayList and passes it to
 * AdapterViewPager.applyDataChange with the adapter and the enabled flag fixed at construction.
 */
package aplicacion;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ViewPagerDataObserver implements Observer {

    public final AdapterViewPager adapter;
    public final boolean enabled;

    public ViewPagerDataObserver(AdapterViewPager adapter, boolean enabled) {
        this.adapter = adapter;
        this.enabled = enabled;
    }

    @Override
    public final void onChanged(Object value) {
        AdapterViewPager.applyDataChange(adapter, enabled, (ArrayList) value);
    }
}
