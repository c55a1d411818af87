/*
 * Calls a caller-supplied factory with a Context through the shared instance and returns what it
 * builds. If the adservices classes are absent, it logs the AdServicesInfo version and returns
 * null.
 */
package adservices

import android.content.Context
import android.util.Log
import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo

/** Loader para verificar si adservices esta disponible.  */
class AdServicesLoader private constructor() {
    fun load(context: Context, tag: String, managerCreator: (Context) -> Any?): Any? {
        try {
            return managerCreator.invoke(context)
        } catch (e: java.lang.NoClassDefFoundError) {
            Log.d(tag,
                "Unable to find adservices code, " + "check manifest for uses-library tag, versionS="+ AdServicesInfo.version()
            )
        }
        // Reached only after the catch; other throwables propagate to the caller.
        return null
    }

    companion object {
        val instance = AdServicesLoader()
    }
}
