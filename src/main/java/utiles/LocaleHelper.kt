/*
 * Wraps a context through LocaleManager2 with the preference store of that same context.
 * LocaleContextUtil.wrapContext does the same for Java code.
 */
package utiles

import android.content.Context
import config.LocaleManager2
import config.PreferenciasStore

/**
 * Locale wrapping for the older screens: the same as the new screens do with LocaleManager2, so
 * resources resolve in the language stored in the preferences.
 */
object LocaleHelper {

    @JvmStatic
    fun wrap(base: Context): Context =
        LocaleManager2.getInstance().wrapContext(base, PreferenciasStore.getInstance(base))
}
