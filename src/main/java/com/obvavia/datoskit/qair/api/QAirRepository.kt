/*
 * Fetches an air-quality reply for one id, either from a disk cache or over the network, and hands
 * it to a QAirCallback, possibly as null. onPreExecute resolves the tag and decides whether a
 * network service is needed. doInBackground calls that service, or returns the cached copy when
 * there is none. onPostExecute forwards the result. currentTag, service and cachedResponse carry
 * state between these steps, so onPreExecute must run before doInBackground.
 */
package com.obvavia.datoskit.qair.api

import android.content.Context
import app.cache.CacheReader
import app.cache.CacheWriter
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import com.obvavia.datoskit.retrofit.CacheHeaders
import java.io.File

internal class QAirRepository(
    private val context: Context,
    private val type: RetrofitTags,
    private val key: String,
    private val id: String,
    private val uid: String,
    private val cacheDir: File,
    private val headers: String,
    private val retrofitInterface: QAirCallback
) : CoroutinesAsyncTask<Void?, Void?, QAirResponse>("QAirResponse") {

    private var cachedResponse: QAirResponse? = null
    /**
     * 1,800,000 ms, the lifetime given to replies whose ok flag is false.
     */
    private val cacheDurationMs: Long = 30 * 60 * 1000
    private var currentTag: RetrofitTags = RetrofitTags.QAIR_FORECAST

    private var service: RetrofitService? = null

    private fun initService() {
        val myRetrofit = RetrofitFactory()
        val retrofit = if (currentTag === RetrofitTags.QAIR_HIBRIDO) {
            myRetrofit.createRetrofit(headers, context)
        } else {
            myRetrofit.createRetrofit(headers, context)
        }
        service = RetrofitService(retrofit)
    }

    override fun onPreExecute() {
        //Prioridad a los forecast si se solicita cual es más prioritario
        currentTag = RetrofitTags.fromTag(type.tag, type.cacheApplied)
        // Forecasts always go to the network. Other tags read the cache for id and leave service
        // null, so the cache is returned, only while its expiracion in epoch ms is later than now.
        if (currentTag === RetrofitTags.QAIR_FORECAST) {
            initService()
        } else {
            //en los otros casos, si hay cache, inicializamo la cache
            cachedResponse = CacheReader(cacheDir).readQAir(id)
            //Validamos la cache si existe
            if (cachedResponse != null && System.currentTimeMillis() < cachedResponse!!.expiracion) {
            } else if (cachedResponse == null) {
                initService()
            } else {
                initService()
            }
        }
    }

    override suspend fun doInBackground(vararg params: Void?): QAirResponse? {
        // Copied to a local so the nullable var can be smart-cast.
        val service = service
        if (service != null) {
            try {
                val response = service.buildServiceQAir(currentTag, currentTag.tag, key, uid)
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val data = response.body()!!
                        // When ok is false, the first hibrido entry's days are emptied and the
                        // reply expires 30 minutes later, e.g. now 1,000,000 ms gives expiracion
                        // 2,800,000.
                        if (!data.ok) {
                            data.data?.respuesta?.aq?.hibrido?.get(0)?.dias = arrayListOf()
                            data.expiracion = System.currentTimeMillis() + cacheDurationMs
                        } else {
                            CacheHeaders.expiresOf(response.headers())?.let { expires -> data.expiracion = expires }
                        }

                        // Only hybrid replies are cached, after expiracion is set so the stored
                        // copy keeps it.
                        if (currentTag === RetrofitTags.QAIR_HIBRIDO) {
                            //Guardo el body
                            CacheWriter(cacheDir).writeQAir(data, id)
                        }

                        return data
                    }
                }
            } catch (e: Exception) {
            }
            // A failed status, an empty body or any exception all return null.
            return null
        }
        return cachedResponse
    }

    override fun onPostExecute(response: QAirResponse?) {
        retrofitInterface.onResponse(response)
    }
}
