/*
 * Click listener that sends taps to MenuNavegador.onSateliteClick, passing the menu it was built
 * with and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorFifthClickListener implements View.OnClickListener {
    public final MenuNavegador menuNavegador;

    public MenuNavegadorFifthClickListener(MenuNavegador menuNavegador) {
        this.menuNavegador = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onSateliteClick(this.menuNavegador, view);
    }
}
