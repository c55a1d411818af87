/*
 * Click listener that passes the menu it was built with and the clicked view to
 * MenuNavegador.onAsistenteClick.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorFourthClickListener implements View.OnClickListener {
    public final MenuNavegador menuNavegador;

    public MenuNavegadorFourthClickListener(MenuNavegador menuNavegador) {
        this.menuNavegador = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onAsistenteClick(this.menuNavegador, view);
    }
}
