package localidad

import android.content.Context

/**
 * The saved localities as the older screens reach them: the program's catalogue,
 * CatalogoLocalidades.
 */
class LocalityManager private constructor(context: Context) {

    private val catalogo: CatalogoLocalidades = CatalogoLocalidades.getInstance(context)

    fun getLocalities(): ArrayList<Locality> = catalogo.localidades

    fun getCount(): Int = catalogo.localidades.size

    fun isEmpty(): Boolean = catalogo.isEmpty

    fun findByMeteoId(meteoId: MeteoID): Locality? = catalogo.findLocalidad(meteoId)

    companion object {
        private var instance: LocalityManager? = null

        @JvmStatic
        fun getInstance(context: Context): LocalityManager {
            if (instance == null) {
                instance = LocalityManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
