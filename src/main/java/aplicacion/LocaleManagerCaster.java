/*
 * Casts any object to LocaleManager; other types throw ClassCastException.
 */
package aplicacion;

import android.app.LocaleManager;

public abstract class LocaleManagerCaster {
    public static LocaleManager toLocaleManager(Object object) {
        return (LocaleManager) object;
    }
}
