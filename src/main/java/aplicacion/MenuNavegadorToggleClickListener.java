/*
 * Forwards a click to the static MenuNavegador.onMenuToggleClick. Note that the binding comes
 * first and the navigator second, matching the constructor's order, followed by the clicked view;
 * the two stored references must not be swapped.
 */
package aplicacion;

import android.view.View;

import app.ui.binding.MenuItemsBinding;

public final class MenuNavegadorToggleClickListener implements View.OnClickListener {
    public final MenuItemsBinding binding;
    public final MenuNavegador navigador;

    public MenuNavegadorToggleClickListener(MenuItemsBinding menuItemsBinding, MenuNavegador menuNavegador) {
        this.binding = menuItemsBinding;
        this.navigador = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onMenuToggleClick(this.binding, this.navigador, view);
    }
}
