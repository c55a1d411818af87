package com.obvavia.datoskit.predCurrent.api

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
 * Obtenemos los datos por api, ponemos en caché y devolvemos un PredCurrentResponse
 */
class PredCurrentRepository(private val context: Context, private val type: RetrofitTags, private val id: String, private val uid: String, private val directory: File, private val headers: String, private val retrofitInterface: PredCurrentCallback): CoroutinesAsyncTask<Void, Void, PredCurrentResponse>("PredCurrentResponse")
{
    private var apiTag: RetrofitTags = RetrofitTags.PRED_V4_CURRENT

    private var cachedResponse: PredCurrentResponse? = null

    private var statusCode = 200
    private var ok = true

    //milisegundos
    private val cacheTtlMs = 900000L
    /**
     * 120 000 ms is two minutes. It is used when the header expiry has already passed, so a retry
     * happens soon.
     */
    private val retryDelayMs = 120 * 1000
    /**
     * 172 800 000 ms is 48 hours. This is the upper bound for an expiry taken from response
     * headers.
     */
    private val maxExpiryMs = 172800000L

    private var retrofitService: RetrofitService? = null

    private fun initService() {
        val retrofit = RetrofitFactory().createRetrofit(headers, context)
        retrofitService = RetrofitService(retrofit)
    }

    /**
     * The service is built only when there is no cache entry or the entry has expired. Otherwise
     * doInBackground returns the cached copy and makes no request.
     */
    override fun onPreExecute() {
        apiTag = RetrofitTags.fromTag(type.tag, type.cacheApplied)
        cachedResponse = CacheReader(directory).readPredCurrent(id)

        //si hay cache
        if (cachedResponse != null) //si está caducada
            if (cachedResponse!!.expires < System.currentTimeMillis()) {
                //iniciamos el servicio para actualizar los datos
                initService()
                return
            }
        //no hay cache
        if (cachedResponse == null) initService()
    }

    /**
     * Returns null when the uid is empty, when the response is not successful or has no body, or
     * when any exception is thrown. statusCode keeps whatever value it last had.
     */
    override suspend fun doInBackground(vararg params: Void): PredCurrentResponse? {
        //sino hay servicio
        if (retrofitService == null) return cachedResponse

        //consultamos por la api
        return try {
            //si falta el uid
            if (uid.isEmpty()) throw Exception()

            //ejecutamos la consulta
            val tag: String = apiTag.tag
            val serviceResponse = retrofitService!!.buildServicePredCurrent(apiTag, tag, uid)

            //actualizamos estado
            statusCode = serviceResponse.code()

            return if (serviceResponse.isSuccessful && serviceResponse.body() != null) {
                val contentObj = serviceResponse.body() as PredCurrentResponseObj

                //si no es valido
                if (!contentObj.ok) {
                    // This is the only place ok becomes false, so deliverResult reports true on
                    // every other path.
                    ok = contentObj.ok

                    //buscamos los datos en cache
                    var content = CacheReader(directory).readPredCurrent(id)

                    //sino, usamos los nuevos
                    if (content == null)
                        // When the server marks the payload as not ok, a cached copy wins over it.
                        // The new data is used only when the cache has nothing for this id.
                        content = contentObj.data?.respuesta?.mixed

                    //le ponemos la expiracion
                    content?.expires = System.currentTimeMillis() + cacheTtlMs

                    //guardamos en cache
                    CacheWriter(directory).writePredCurrent(content, id)

                    return content
                }

                //obtenemos los datos de expiración
                CacheHeaders.findExpires(serviceResponse.headers())?.also {
                    //si la expiracion es menor a la fecha actual
                    if (it < System.currentTimeMillis())
                        // The expiry is clamped. If the header time is already past, it becomes
                        // now + 2 min. If it is more than 48 h ahead, it becomes now + 48 h.
                        // Otherwise the header value is kept as it is.
                        contentObj.data?.respuesta?.mixed?.expires =
                            System.currentTimeMillis() + retryDelayMs //le ponemos la de reintento
                    //si la expiracion es mayor a X tiempo
                    else if (it > System.currentTimeMillis() + maxExpiryMs)
                        contentObj.data?.respuesta?.mixed?.expires =
                            System.currentTimeMillis() + maxExpiryMs //le ponemos la máxima
                    else contentObj.data?.respuesta?.mixed?.expires = it //sino le ponemos la indicada
                }

                //guardamos en cache
                CacheWriter(directory).writePredCurrent(contentObj.data?.respuesta?.mixed, id)

                contentObj.data?.respuesta?.mixed
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * When the cache was fresh, no request is made, so the status sent here stays 200.
     */
    override fun onPostExecute(result: PredCurrentResponse?) {
        retrofitInterface.onResponse(result, statusCode, ok)
    }
}
