/*
 * Forwards a click, with the fragment captured at construction, to
 * TiempoFragment.openDrawerMenuClick.
 */
package aplicacion;

import android.view.View;

public final class TiempoMenuClickListener implements View.OnClickListener {
    public final TiempoFragment fragment;

    public TiempoMenuClickListener(TiempoFragment tiempoFragment) {
        this.fragment = tiempoFragment;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.openDrawerMenuClick(this.fragment, view);
    }
}
