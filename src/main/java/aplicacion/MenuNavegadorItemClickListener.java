package aplicacion;

import android.view.View;

/**
 * Forwards clicks to MenuNavegador.onLocationRetryClick for the menu instance captured at
 * construction.
 */
public final class MenuNavegadorItemClickListener implements View.OnClickListener {
    public final MenuNavegador menu;

    public MenuNavegadorItemClickListener(MenuNavegador menuNavegador) {
        menu = menuNavegador;
    }

    @Override
    public final void onClick(View v) {
        MenuNavegador.onLocationRetryClick(menu, v);
    }
}
