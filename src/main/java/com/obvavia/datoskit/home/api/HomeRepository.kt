package com.obvavia.datoskit.home.api

import android.content.Context
import app.cache.CacheReader
import app.cache.CacheWriter
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import java.io.File
import java.net.HttpURLConnection
import q2.kmS.QSExdG

internal class HomeRepository(
    private val context: Context,
    private val directory: File,
    private val id: Int,
    private val idioma: String,
    private val headers: String,
    private val retrofitInterface: HomeResultListener
) : CoroutinesAsyncTask<Void?, Void?, HomeResponse>(QSExdG.luUfOGI) {
    /**
     * Left null while a cached copy exists and has not expired; doInBackground then skips the
     * network.
     */
    private var service: RetrofitService? = null
    private var cachedResponse: HomeResponse? = null
    private var tags = RetrofitTags.HOME
    /**
     * Stays 200 unless a response arrives, so a call that throws reports 200.
     */
    private var statusCode = HttpURLConnection.HTTP_OK
    private var fresh = true
    private var emptyText = ""
    /**
     * 15 * 60 * 1000 = 900000 ms (15 minutes), used only for responses whose ok is false.
     */
    private val cacheTtl = 15 * 60 * 1000L

    private fun initService() {
        // creamos el servicio
        service = RetrofitService(RetrofitFactory().createRetrofit(headers, context))
    }

    override fun onPreExecute() {
        // leemos el json desde la caché
        cachedResponse = CacheReader(directory).readHome(id, idioma)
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

    override suspend fun doInBackground(vararg params: Void?): HomeResponse? {
        // devolvemos la caché, si no se ha generado el servicio (porque no hubo conexión)
        val service = service ?: return cachedResponse

        // creamos una respuesta
        try {
            val response = service.buildServiceHome(tags, id, idioma)

            // registramos lo que hubiera dado el servicio, aunque fuera un error
            statusCode = response.code()

            // si hay cuerpo, la guardamos
            val 결과 = response.body()
            // A failed status or empty body falls through to the cached copy, which may be expired
            // or null.
            if (response.isSuccessful && 결과 != null) {
                // si de vuelta ok es false, marcamos el ok como false
                if (!결과.ok) {
                    // establecemos el tiempo de caché
                    결과.expiracion = System.currentTimeMillis() + cacheTtl
                    // marcamos que la caché está corrompida
                    fresh = 결과.ok
                } else { // en caso contrario
                    // obtenemos la expiración desde las cabeceras de la respuesta
                    CacheHeaders.getExpires(response.headers())?.also {
                        // actualizamos la expiración con la real
                        결과.expiracion = it.toLong()
                    }
                }
                // guardamos el resultado en caché
                CacheWriter(directory).writeHome(결과, id, idioma)
                // devolvemos el resultado
                return 결과
            }
        } catch (e: Exception) {
            // ignoramos el error y seguimos con la caché
        }

        // si hubo error, devolvemos la caché
        return cachedResponse
    }

    override fun onPostExecute(result: HomeResponse?) {
        // notificamos al usuario
        notifyListener(result)
    }

    /**
     * A null result never reaches the listener, so no callback fires when neither network nor
     * cache gave data.
     */
    fun notifyListener(result: HomeResponse?) {
        result?.also {
            retrofitInterface.onResult(it, statusCode, fresh)
        }
    }
}
