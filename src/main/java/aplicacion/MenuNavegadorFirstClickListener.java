/*
 * Click listener that sends taps to MenuNavegador.onWarningsClick, passing its stored menu
 * instance and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorFirstClickListener implements View.OnClickListener {
    public final MenuNavegador menuNavegador;

    public MenuNavegadorFirstClickListener(MenuNavegador menuNavegador) {
        this.menuNavegador = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onWarningsClick(this.menuNavegador, view);
    }
}
