/*
 * Re-resolves every cached locality file through a GPS search and registers the result again. For
 * each non-empty file in the shared list, it parses the stored JSON, starts a search at its
 * coordinates, and in the callback adds the first hit to the locality catalogue and moves the
 * widgets tied to the old meteo id onto the new one. A latch sized to the list counts callbacks,
 * and the catalogue reloads once the last one arrives. An exception during the loop triggers an
 * immediate reload instead.
 */
package localidad

import android.content.Context
import com.google.common.base.Charsets
import com.obvavia.datoskit.retrofit.RetrofitTags
import org.json.JSONObject
import search.CallbackManager
import search.SearchManager
import com.google.common.io.Files
import widgets.CatalogoWidgets
import java.io.File
import java.util.concurrent.CountDownLatch

abstract class LocalidadCache {

    companion object {
        /**
         * Shared mutable list that refreshAll only reads; its size at call time fixes the latch
         * count.
         */
        var cache: ArrayList<File> = ArrayList()

        fun refreshAll (contexto: Context) {
            try {
                // One count per cached file; each callback lowers it once whether or not its
                // search succeeded.
                val latch = CountDownLatch(cache.size)
                cache.forEach {
                    val source = Files.asCharSource(it, Charsets.UTF_8)
                    if (!source.isEmpty()) {
                        val contenido = source.read()
                        val json = JSONObject(contenido)
                        val locTmp = Locality(json)
                        val lat = locTmp.latitud
                        val lon = locTmp.longitud
                        val catalogo = CatalogoLocalidades.getInstance(contexto)
                        val manager = SearchManager(object : CallbackManager {
                            override fun notifyResults(
                                type: RetrofitTags,
                                resultados: ArrayList<Localidad>?,
                                error: Boolean
                            ) {
                                // Locks on the anonymous callback object itself, so it only
                                // serializes repeat calls to this one callback, not callbacks
                                // belonging to other files.
                                synchronized(this) {
                                    // A failed, null or empty search adds nothing but still counts
                                    // down below; only the first result is used.
                                    if (!error && resultados != null && !resultados.isEmpty()) {
                                        // añadir
                                        val localidad = resultados[0]
                                        val loc = Locality(localidad, buscada = true, 0, false, true)
                                        catalogo.addLocalidad(loc, contexto)
                                        // migrar widgets del meteoId viejo al nuevo
                                        val catalogoWidgets = CatalogoWidgets.getInstance(contexto)
                                        // Widgets are looked up under the meteo id parsed from the
                                        // cached file and saved again under the id of the locality
                                        // just added.
                                        val widgetsViejo = catalogoWidgets.findWidgetsByMeteoId(locTmp.meteoID)
                                        catalogoWidgets.saveWidgets(contexto, widgetsViejo, loc.meteoID)
                                    }
                                    if (latch != null) latch.countDown()
                                    // Example: with three files, the third callback drops the
                                    // count to zero, await returns at once and the catalogue
                                    // reloads a single time.
                                    if (latch != null && latch.count.toInt() == 0) {
                                        latch.await()
                                        catalogo.reloadLocalidades(contexto) // recargar localidades
                                    }
                                }
                            }
                        }, contexto)
                        manager.searchGps(contexto, lat, lon)
                    }
                }
            } catch (e: Exception) {
                // A read or JSON failure on any file stops the loop and reloads the catalogue
                // straight away.
                CatalogoLocalidades.getInstance(contexto).reloadLocalidades(contexto)
            }
        }
    }
}
