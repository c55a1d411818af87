package aplicacion;

import android.app.LocaleManager;

/**
 * Static helper returning the Class object of LocaleManager.
 */
public abstract class LocaleManagerClassProvider {
    public static Class getLocaleManagerClass() {
        return LocaleManager.class;
    }
}
