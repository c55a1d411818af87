/*
 * Dialog button listener that keeps one MenuNavegador. It passes that menu, the dialog and the
 * pressed button or item value to MenuNavegador.onBackgroundPermissionClick.
 */
package aplicacion;

import android.content.DialogInterface;

public final class MenuNavegadorDialogClickListener implements DialogInterface.OnClickListener {
    public final MenuNavegador menu;

    public MenuNavegadorDialogClickListener(MenuNavegador menuNavegador) {
        menu = menuNavegador;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        MenuNavegador.onBackgroundPermissionClick(menu, dialogInterface, position);
    }
}
