/*
 * Click listener that forwards its menu instance and the clicked view to
 * MenuNavegador.onMapasClick.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorThirdClickListener implements View.OnClickListener {
    public final MenuNavegador menuNavegador;

    public MenuNavegadorThirdClickListener(MenuNavegador menuNavegador) {
        this.menuNavegador = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onMapasClick(this.menuNavegador, view);
    }
}
