/*
 * Loads one forecast, preferring a disk cache over the network. onPreExecute reads the cached
 * PredResponse for id and builds a RetrofitService only when nothing is cached or its expires time
 * has passed. Without a service, loadPrediction just returns that cached copy. A network result is
 * written back under id, and when an Expires header is present its expires time is clamped between
 * now plus two minutes and now plus two days. onPostExecute passes the result, the last HTTP code
 * and the fresh flag to the PredCallback.
 */
package com.obvavia.datoskit.pred.api

import android.content.Context
import app.cache.CacheReader
import app.cache.CacheWriter
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask

import java.io.File

class PredRepository(private val context: Context, private val type: RetrofitTags, private val id: String, private val uid: String, private val directory: File, private val headers: String, private val retrofitInterface: PredCallback): CoroutinesAsyncTask<Void?, Void?, PredResponse>("PredResponse") {
    /**
     * Lifetime given to the entry stored when the server answers with ok false; 15 minutes is
     * 900000 ms.
     */
    private val maxAgeMs: Long = 15 * 60 * 1000
    private var service: RetrofitService? = null
    private var response: PredResponse? = null
    /**
     * Used when the Expires header is already past, so the next fetch is tried after two minutes.
     */
    private val staleMs = 120_000
    private val maxFutureMs: Long = 2 * 24 * 3600_000 // 2 days
    private var currentType: RetrofitTags = RetrofitTags.PRED_V4
    /**
     * Set from the response code once a request returns, and stays 200 on cache-only runs or when
     * the request throws.
     */
    private var httpCode: Int = 200
    /**
     * Turns false only when the server reply carries ok false.
     */
    private var fresh: Boolean = true

    override fun onPreExecute() {
        currentType = RetrofitTags.fromTag(type.tag, type.cacheApplied)
        val cacheReader = CacheReader(directory)
        response = cacheReader.readPred(id)
        // An expired entry still triggers a fetch; once a service exists, loadPrediction no longer
        // returns this cached copy.
        if (response != null && response!!.expires < System.currentTimeMillis()){
            initService()
            return
        }
        if (response == null) {
            initService()
        }
    }

    private fun initService(){
        val retrofit = RetrofitFactory().createRetrofit(headers, context)
        service = RetrofitService(retrofit)
    }

    override suspend fun doInBackground(vararg values: Void?): PredResponse? {
        return loadPrediction(*values)
    }

    override fun onPostExecute(result: PredResponse?) {
        deliver(result)
    }

    suspend fun loadPrediction(vararg params: Void?): PredResponse? {
        // A missing service means onPreExecute found a valid cache entry, so that entry is the
        // result.
        val sv = service ?: return response
        try {
            // With an empty uid no request is made and null is delivered, even if a stale cache
            // entry was read.
            if (uid.isEmpty()){
                return null
            }
            val prediction = sv.buildServicePred(currentType, currentType.tag, uid)
            httpCode = prediction.code()
            if (prediction.isSuccessful && prediction.body() != null) {
                val pred = prediction.body()!!

                // Server reports not ok: reuse the cached prediction if there is one, else this
                // reply's first weather entry, and give it a new 15-minute lifetime before storing
                // it.
                if (!pred.ok) {
                    fresh = pred.ok
                    var cached = CacheReader(directory).readPred(id)
                    if (cached == null){
                        cached = pred.data?.respuesta?.weather?.get(0)
                    }

                    cached?.expires = System.currentTimeMillis() + maxAgeMs
                    val cacheWriter = CacheWriter(directory)
                    cacheWriter.writePred(cached, id)
                    return cached
                }

                // Example: a header at now plus 3 days is cut to now plus 2 days, and one at now
                // minus 5 minutes becomes now plus 2 minutes.
                val expir = CacheHeaders.lookupExpires(prediction.headers())
                if (expir != null) {
                    val expiresAt = expir
                    if (expiresAt < System.currentTimeMillis()) {
                        pred.data?.respuesta?.weather?.get(0)?.expires = System.currentTimeMillis() + staleMs
                    } else if (expiresAt > System.currentTimeMillis() + maxFutureMs) {
                        pred.data?.respuesta?.weather?.get(0)?.expires = System.currentTimeMillis() + maxFutureMs
                    } else {
                        pred.data?.respuesta?.weather?.get(0)?.expires = expiresAt
                    }
                }
                val cacheWriter = CacheWriter(directory)
                // Only the first weather entry is cached and returned; an empty weather list makes
                // get(0) throw, and the catch turns that into a null result.
                val prediction = pred.data?.respuesta?.weather?.get(0)
                cacheWriter.writePred(prediction, id)
                return prediction
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    fun deliver(result: PredResponse?) {
        retrofitInterface.onResponse(result, httpCode, fresh)
    }
}
