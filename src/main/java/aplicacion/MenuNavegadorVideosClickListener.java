/*
 * Forwards a click to the static MenuNavegador.onVideosClick, passing the navigator captured at
 * construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorVideosClickListener implements View.OnClickListener {
    public final MenuNavegador navigator;

    public MenuNavegadorVideosClickListener(MenuNavegador menuNavegador) {
        this.navigator = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onVideosClick(this.navigator, view);
    }
}
