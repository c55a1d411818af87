/*
 * Runs in three phases that share the task's fields. onPreExecute reads the cache and creates a
 * service only when a fetch is due. doInBackground treats that service as the signal to fetch or
 * to return the cached copy. onPostExecute hands the result, the status code and the fresh flag to
 * the listener.
 */
package com.obvavia.datoskit.esqui.api

import android.content.Context
import app.cache.CacheReader
import app.cache.CacheWriter
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import java.io.File

/**
 * Same flow as HubRepository: an unexpired cached copy is delivered without a request; otherwise
 * the resort is fetched, cached under its code and delivered. The listener gets null on failure.
 */
class EsquiResortRepository(
    private val context: Context,
    private val id: String,
    private val directory: File,
    private val uid: String,
    private val headers: String,
    private val retrofitInterface: EsquiResortListener
) : CoroutinesAsyncTask<Void?, Void?, EsquiResortResponse>("EsquiResortResponse") {
    /**
     * Null means the cached copy is still valid and no request is made.
     */
    private var service: RetrofitService? = null
    private var cachedResponse: EsquiResortResponse? = null
    private var tags = RetrofitTags.ESQUI_RESORT
    /**
     * Stays 200 when the cache is served, when id is empty, or when the call throws before a
     * response arrives.
     */
    private var statusCode = 200
    private var fresh = true
    /**
     * 15 minutes, applied only when the response's ok is false.
     */
    private val cacheTtl = 15 * 60 * 1000L

    override fun onPreExecute() {
        cachedResponse = CacheReader(directory).readEsquiResort(id)
        // sin caché o caché caducada: se pide al servidor
        if (cachedResponse == null || cachedResponse!!.expiracion < System.currentTimeMillis()) {
            // A copy whose expiracion equals the current epoch milliseconds still counts as valid;
            // only an earlier value triggers a fetch.
            service = RetrofitService(RetrofitFactory().createRetrofit(headers, context))
        }
    }

    override suspend fun doInBackground(vararg params: Void?): EsquiResortResponse? {
        val service = service ?: return cachedResponse
        // An empty id yields null without a request.
        if (id.isEmpty()) return null
        try {
            val response = service.buildServiceEsquiResort(tags, id)
            statusCode = response.code()
            val resultado = response.body()
            if (response.isSuccessful && resultado != null) {
                if (!resultado.ok) {
                    // When ok is false, the copy is kept for 15 minutes from now (now + 900000 ms)
                    // and the listener receives fresh as false.
                    resultado.expiracion = System.currentTimeMillis() + cacheTtl
                    fresh = resultado.ok
                } else {
                    // When ok is true, an Expires header, if present, replaces the body's
                    // expiracion; otherwise the body's value stays.
                    CacheHeaders.getExpires(response.headers())?.also { resultado.expiracion = it }
                }
                CacheWriter(directory).writeEsquiResort(resultado, id)
                return resultado
            }
        } catch (e: Exception) {
        }
        // An unsuccessful response, an empty body or an exception gives null; an expired cached
        // copy is not returned in that case.
        return null
    }

    override fun onPostExecute(result: EsquiResortResponse?) {
        retrofitInterface.onResponse(result, statusCode, fresh)
    }
}
