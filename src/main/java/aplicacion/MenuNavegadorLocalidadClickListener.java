/*
 * Click listener that captures a MenuNavegador and a PreferenceItemBinding; the field named
 * listener holds that binding. On each click it passes both, with the clicked view, to
 * MenuNavegador.onLiveSwitchClick.
 */
package aplicacion;

import android.view.View;
import app.ui.binding.PreferenceItemBinding;

public final class MenuNavegadorLocalidadClickListener implements View.OnClickListener {
    public final MenuNavegador menu;
    public final PreferenceItemBinding listener;

    public MenuNavegadorLocalidadClickListener(MenuNavegador menuNavegador,
                                               PreferenceItemBinding controller) {
        menu = menuNavegador;
        listener = controller;
    }

    @Override
    public final void onClick(View v) {
        MenuNavegador.onLiveSwitchClick(menu, listener, v);
    }
}
