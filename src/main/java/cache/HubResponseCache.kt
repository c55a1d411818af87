/*
 * Stateless facade: each function builds a new CacheReader over the given directory and returns
 * the matching read for id. Nothing is kept between calls.
 */
package cache

import app.cache.CacheReader
import com.obvavia.datoskit.hub.api.HubResponse
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import java.io.File

/**
 * Cached copies the view models read before a request, from the files the repositories write
 * through CacheWriter under directory; null when there is none.
 */
object HubResponseCache {
    fun read(directory: File, id: String): HubResponse? = CacheReader(directory).readHub(id)

    fun loadCurrent(directory: File, id: String): PredCurrentResponse? = CacheReader(directory).readPredCurrent(id)

    fun loadForecast(directory: File, id: String): PredResponse? = CacheReader(directory).readPred(id)
}
