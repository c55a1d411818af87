/*
 * Forwards a click to the static MenuNavegador.onSuscritoClick, passing the navigator captured at
 * construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorSuscritoClickListener implements View.OnClickListener {
    public final MenuNavegador navigator;

    public MenuNavegadorSuscritoClickListener(MenuNavegador menuNavegador) {
        this.navigator = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onSuscritoClick(this.navigator, view);
    }
}
