/*
 * Forwards a click to the static MenuNavegador.onOpcionesClick, passing the navigator captured at
 * construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorOpcionesClickListener implements View.OnClickListener {
    public final MenuNavegador navigator;

    public MenuNavegadorOpcionesClickListener(MenuNavegador menuNavegador) {
        this.navigator = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onOpcionesClick(this.navigator, view);
    }
}
