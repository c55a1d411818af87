/*
 * Static helper that returns the application locale list reported by the given LocaleManager.
 */
package aplicacion;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleListProvider {
    public static LocaleList getApplicationLocales(LocaleManager localeManager) {
        return localeManager.getApplicationLocales();
    }
}
