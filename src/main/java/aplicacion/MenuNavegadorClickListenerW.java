/*
 * Click listener that holds one MenuNavegador and passes each click, with the clicked view, to
 * MenuNavegador.onLocationSettingsClick.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorClickListenerW implements View.OnClickListener {
    public final MenuNavegador menu;

    public MenuNavegadorClickListenerW(MenuNavegador menuNavegador) {
        menu = menuNavegador;
    }

    @Override
    public final void onClick(View v) {
        MenuNavegador.onLocationSettingsClick(menu, v);
    }
}
