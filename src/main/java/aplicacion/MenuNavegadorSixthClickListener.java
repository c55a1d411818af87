/*
 * Click listener that calls MenuNavegador.onFirstLocalidadClick with the menu, a
 * PreferenceItemBinding and the clicked view.
 */
package aplicacion;

import android.view.View;

import app.ui.binding.PreferenceItemBinding;

public final class MenuNavegadorSixthClickListener implements View.OnClickListener {
    public final PreferenceItemBinding dialogHolder;
    public final MenuNavegador menuNavegador;

    /**
     * The constructor takes the menu first and the binding second, which is the reverse of the
     * field declaration order.
     */
    public MenuNavegadorSixthClickListener(MenuNavegador menuNavegador, PreferenceItemBinding dialogHolder) {
        this.menuNavegador = menuNavegador;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onFirstLocalidadClick(this.menuNavegador, this.dialogHolder, view);
    }
}
