/*
 * Click listener that holds one MenuNavegador and passes each click, with the clicked view, to
 * MenuNavegador.onRequestPermissionClick.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorClickListener implements View.OnClickListener {
    public final MenuNavegador menu;

    public MenuNavegadorClickListener(MenuNavegador menuNavegador) {
        menu = menuNavegador;
    }

    @Override
    public final void onClick(View v) {
        MenuNavegador.onRequestPermissionClick(menu, v);
    }
}
