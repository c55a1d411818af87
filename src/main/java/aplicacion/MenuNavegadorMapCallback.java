package aplicacion;

import java.util.Map;
import mediarequest.ResultCallback;

/**
 * Passes results on to MenuNavegador.onPermissionsResult.
 */
public final class MenuNavegadorMapCallback implements ResultCallback {
    public final MenuNavegador menu;

    public MenuNavegadorMapCallback(MenuNavegador menuNavegador) {
        menu = menuNavegador;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object map) {
        // Raw cast: a non-Map throws ClassCastException, and key and value types go unchecked.
        MenuNavegador.onPermissionsResult(menu, (Map) map);
    }
}
