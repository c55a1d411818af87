/*
 * Process-wide singleton that answers locality lists, counts and lookups from CatalogoLocalidades.
 * getLocalityIds turns each name from AlertLocalityLists into an Int with toInt, so a name that is
 * not a plain number throws NumberFormatException.
 */
package localidad

import android.content.Context

/**
 * The saved localities as the older screens reach them: the program's catalogue,
 * CatalogoLocalidades.
 */
class LocalityManager private constructor(private val context: Context) {

    private val catalogo: CatalogoLocalidades = CatalogoLocalidades.getInstance(context)

    fun getLocalities(): ArrayList<Locality> = catalogo.localidades

    fun getCount(): Int = catalogo.localidades.size

    fun isEmpty(): Boolean = catalogo.isEmpty

    fun findByMeteoId(meteoId: MeteoID): Locality? = catalogo.findLocalidad(meteoId)

    /** Numbers of the saved localities (all, or only those notified), for the old alerts screen. */
    fun getLocalityIds(notified: Boolean): ArrayList<Int> =
        ArrayList(alertas.AlertLocalityLists(context).allNames(notified).map { it.toInt() })

    companion object {
        private var instance: LocalityManager? = null

        @JvmStatic
        fun getInstance(context: Context): LocalityManager {
            // Keeps the application context, so the singleton does not hold on to an activity.
            if (instance == null) {
                instance = LocalityManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
