/*
 * Click listener that sends each tap to MenuNavegador.onRadarButtonClick, with the stored menu and
 * the clicked view.
 */
package aplicacion;

import android.view.View;

public final class MenuNavegadorSecondClickListener implements View.OnClickListener {
    public final MenuNavegador menuNavegador;

    public MenuNavegadorSecondClickListener(MenuNavegador menuNavegador) {
        this.menuNavegador = menuNavegador;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onRadarButtonClick(this.menuNavegador, view);
    }
}
