/*
 * Loads a forecast summary for one id as a background task, serving the on-disk cache when it is
 * fresh and otherwise fetching and caching a new copy. onPreExecute must run first: it resolves
 * the request tag, reads both cached files and creates the Retrofit service only when a fetch is
 * needed. doInBackground returns the cached summary when no service exists, and otherwise
 * requests, stamps an expiry and writes the result. onPostExecute hands the result, the HTTP code
 * and the success flag to the callback.
 */
package com.obvavia.datoskit.predSummary.api

import android.content.Context
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import app.cache.CacheReader
import app.cache.CacheWriter
import java.io.File

class PredSummaryRepository(private val context: Context,type: RetrofitTags, private val id:String, private val uid:String, directory: File, private val headers:String, private val retrofitInterface: PredSummaryCallback) : CoroutinesAsyncTask<Void?, Void?, PredSummaryResponse>("PredSummaryResponse") {

    private var service:RetrofitService? = null
    private var requestTag:RetrofitTags
    private val tag:RetrofitTags
    private var responseCode:Int
    private val cacheDurationMs:Long
    private val directory:File
    private var cachedPred: PredResponse?
    private var cachedSummary: PredSummaryResponse?
    private var success:Boolean

    init {
        this.tag = type
        this.responseCode = 200
        // 15 minutes is 900000 ms, the expiry window given to a reply whose ok is false.
        this.cacheDurationMs = 15 * 60 * 1000L
        this.requestTag = RetrofitTags.PRED_V4_SUMMARY
        this.success = true
        this.directory = directory
        this.cachedPred = null
        this.cachedSummary = null
    }

    private fun createService() {
        val baseUrl = RetrofitFactory().createRetrofit(headers,context)
        service = RetrofitService(baseUrl)
    }

    override fun onPreExecute() {
        requestTag = RetrofitTags.fromTag(tag.tag,tag.cacheApplied)
        val cache = CacheReader(this.directory)
        cachedPred = cache.readPred(id)
        cachedSummary = cache.readPredSummary(id)
        // A fresh cached full forecast skips the fetch, and so does an unexpired cached summary,
        // since no branch matches it.
        if(cachedPred != null && cachedPred!!.expires > System.currentTimeMillis()) {
            // Cached forecast is still valid: no request is made
        }else if(cachedSummary != null && cachedSummary!!.expiracion < System.currentTimeMillis()) {
            createService()
        }else if(cachedSummary == null){
            createService()
        }
    }

    override suspend fun doInBackground(vararg params: Void?): PredSummaryResponse? {
        val retrofitService = service
        if (retrofitService == null) {
            // No fetch was set up, so the cached summary is returned, which may be null when only
            // the full forecast cache was fresh.
            return cachedSummary
        }else{
            try {
                val response = retrofitService.buildServicePredSummary(requestTag,requestTag.tag,uid)
                this.responseCode = response.code()
                if(response.isSuccessful && response.body() != null) {
                    val result = response.body() as PredSummaryResponse
                    // A not-ok reply is still cached, but it expires 900000 ms from now and clears
                    // success.
                    if (!result.ok) {
                        result.expiracion = System.currentTimeMillis() + this.cacheDurationMs
                        this.success = result.ok
                    }else{
                        // For an ok reply the expiry comes from the cache headers when they
                        // resolve, and otherwise keeps the server's expiracion.
                        CacheHeaders.resolveExpires(response.headers())?.let {
                            result.expiracion = it.toLong()
                        }
                    }
                    CacheWriter(this.directory).writePredSummary(result,id)
                    return result
                }
            }catch (e:Exception){
                // Any failure yields null, and responseCode keeps its last value, which is 200 if
                // no response arrived.
                return null
            }
        }
        return null
    }

    override fun onPostExecute(result: PredSummaryResponse?) {
        retrofitInterface.onResponse(result,responseCode,success)
    }
}
