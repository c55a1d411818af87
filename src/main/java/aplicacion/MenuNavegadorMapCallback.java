/*
 * Activity result callback that keeps one MenuNavegador and passes each result, cast to a raw Map,
 * to MenuNavegador.onPermissionsResult.
 */
package aplicacion;

import java.util.Map;
import androidx.activity.result.ActivityResultCallback;

public final class MenuNavegadorMapCallback implements ActivityResultCallback {
    public final MenuNavegador menu;

    public MenuNavegadorMapCallback(MenuNavegador menuNavegador) {
        menu = menuNavegador;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onActivityResult(Object map) {
        // A non-null result that is not a Map throws ClassCastException at this cast.
        MenuNavegador.onPermissionsResult(menu, (Map) map);
    }
}
