package com.obvavia.datoskit.hub.api

import android.content.Context
import app.cache.CacheReader
import app.cache.CacheWriter
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import java.io.File

internal class HubRepository(
    private val context: Context,
    private val id: String,
    private val directory: File,
    private val uid: String,
    private val regionId: Int,
    private val idioma: String,
    private val aqi: String,
    private val headers: String,
    private val retrofitInterface: HubResultListener
) : CoroutinesAsyncTask<Void?, Void?, HubResponse>("HubResponse") {
    /**
     * Null only while a cached copy exists and is unexpired; the network is then skipped.
     */
    private var service: RetrofitService? = null
    private var cachedResponse: HubResponse? = null
    private var tags = RetrofitTags.HUB
    private var statusCode = 200
    private var fresh = true
    private var emptyText = ""
    /**
     * 15 minutes (900000 ms), applied only when the response's ok is false.
     */
    private val cacheTtl = 15 * 60 * 1000L

    private fun initService() {
        // creamos el servicio desde la conexión al restful
        service = RetrofitService(RetrofitFactory().createRetrofit(headers, context))
    }

    override fun onPreExecute() {
        // leemos el json desde la caché
        cachedResponse = CacheReader(directory).readHub(id)
        cachedResponse?.also {
            // si la caché ha expirado, volvemos a generar los datos
            if (it.expiracion < System.currentTimeMillis()) {
                // generamos el servicio
                initService()
            }
        }
        // si no hay caché, generamos el servicio
        if (cachedResponse == null) {
            initService()
        }
    }

    override suspend fun doInBackground(vararg params: Void?): HubResponse? {
        // devolvemos la caché, si no se ha generado el servicio (porque no hubo conexión)
        val service = service ?: return cachedResponse
        // si el uid viene vacío, salimos ya
        if (uid.isEmpty()) return null

        // creamos una respuesta
        try {
            val response = service.buildServiceHub(tags, uid, regionId, idioma, aqi)

            // registramos lo que hubiera dado el servicio, aunque fuera un error
            statusCode = response.code()

            // si hay cuerpo, la guardamos
            val resultado = response.body()
            // Unlike HomeRepository, failures here return null instead of the cache, so the
            // listener is not called.
            if (response.isSuccessful && resultado != null) {
                // si de vuelta ok es false, marcamos el ok como false
                if (!resultado.ok) {
                    // establecemos el tiempo de caché
                    resultado.expiracion = System.currentTimeMillis() + cacheTtl
                    // marcamos que la caché está corrompida
                    fresh = resultado.ok
                } else { // en caso contrario
                    // obtenemos la expiración desde las cabeceras de la respuesta
                    CacheHeaders.fetchExpires(response.headers())?.also {
                        // actualizamos la expiración con la real
                        resultado.expiracion = it.toLong()
                    }
                }
                // guardamos el resultado en caché
                CacheWriter(directory).writeHub(resultado, id)
                // devolvemos el resultado
                return resultado
            }
        } catch (e: Exception) {
            // ignoramos el error
        }

        // si hubo error, no devolvemos nada
        return null
    }

    override fun onPostExecute(result: HubResponse?) {
        // notificamos al usuario
        notifyListener(result)
    }

    fun notifyListener(result: HubResponse?) {
        result?.also {
            retrofitInterface.onResponse(it, statusCode, fresh)
        }
    }
}
