/*
 * Forwards a click to the static MenuNavegador.onNoticiasClick. It passes the navigator and the
 * MenuItemsBinding, both captured at construction, so the handler can reach the menu's bound views
 * as well as the clicked view.
 */
package aplicacion;

import android.view.View;

import app.ui.binding.MenuItemsBinding;

public final class MenuNavegadorNoticiasClickListener implements View.OnClickListener {
    public final MenuNavegador navigator;
    public final MenuItemsBinding binding;

    public MenuNavegadorNoticiasClickListener(MenuNavegador menuNavegador, MenuItemsBinding menuItemsBinding) {
        this.navigator = menuNavegador;
        this.binding = menuItemsBinding;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onNoticiasClick(this.navigator, this.binding, view);
    }
}
