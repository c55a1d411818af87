/*
 * Forwards a click to the static MenuNavegador.onMisSitiosClick, passing the navigator captured at
 * construction and the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorMisSitiosClickListener implements View.OnClickListener {
    public final MenuNavegador navigator;

    public MenuNavegadorMisSitiosClickListener(MenuNavegador menuNavegador) {
        this.navigator = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onMisSitiosClick(this.navigator, view);
    }
}
