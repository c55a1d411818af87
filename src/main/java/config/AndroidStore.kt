/*
 * Resets the saved premium state at startup: init gets the shared PreferenciasStore and writes
 * false only when premium currently reads true.
 */
package config

import android.app.Activity

/**
 * Stand-in for the app store's purchase service, which the build does not include: the store
 * always answers that nothing has been bought, so the stored premium state is cleared.
 */
object AndroidStore {

    @JvmStatic
    fun init(activity: Activity) {
        val preferencias = PreferenciasStore.getInstance(activity)
        if (preferencias.isPremium()) preferencias.setPremium(false)
    }
}
