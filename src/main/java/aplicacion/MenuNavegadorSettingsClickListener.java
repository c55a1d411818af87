package aplicacion;

import android.view.View;

/**
 * Click listener that holds one MenuNavegador and passes each click, with the clicked view, to
 * MenuNavegador.onHomeClick.
 */
public final class MenuNavegadorSettingsClickListener implements View.OnClickListener {
    public final MenuNavegador menu;

    public MenuNavegadorSettingsClickListener(MenuNavegador menuNavegador) {
        menu = menuNavegador;
    }

    @Override
    public final void onClick(View v) {
        MenuNavegador.onHomeClick(menu, v);
    }
}
