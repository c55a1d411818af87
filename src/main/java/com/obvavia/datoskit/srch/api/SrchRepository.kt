/*
 * Runs one search request as an asynchronous task and hands the outcome to a SrchCallback.
 * onPreExecute must run first: it resolves the effective tag from the given type, builds the
 * Retrofit service and prepends the tag text to urlParam. doInBackground calls the service, copies
 * the expires header into the body and returns the first location entry, or null on any failure.
 * onPostExecute forwards that result to the callback, null included.
 */
package com.obvavia.datoskit.srch.api

import android.content.Context
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import retrofit2.Response

class SrchRepository(
    private val context: Context,
    private val type: RetrofitTags,
    private var urlParam: String,
    private val headers: String,
    private val retrofitInterface: SrchCallback
) : CoroutinesAsyncTask<Void?, Void?, SrchResponse?>("SrchResponse") {
    private var service: RetrofitService? = null
    private var tag = RetrofitTags.SRCH_V1_TXT

    private fun initService() {
        val retrofit = RetrofitFactory().createRetrofit(headers, context)
        service = RetrofitService(retrofit)
    }

    private fun prependTag() {
        urlParam = tag.tag + urlParam
    }

    override suspend fun doInBackground(vararg voids: Void?): SrchResponse? {
        // If onPreExecute has not run, the service was never built and the task yields null.
        if (service == null) return null
        val response: Response<SrchResponseObj>
        try {
            response = service!!.buildServiceSrch(tag, urlParam)
        } catch (e: Exception) {
            return null
        }
        try {
            if (response.isSuccessful && response.body() != null) {
                val resp = response.body()
                val expiracion = CacheHeaders.expiryMillis(response.headers())
                if (expiracion != null && resp != null) resp.expiracion = expiracion
                val ok = resp?.ok
                val respuesta = resp?.data?.respuesta
                val localizaciones: ArrayList<SrchResponse>? = respuesta?.localizacion
                if (localizaciones != null) {
                    // An empty localizacion list throws here and is caught below, so the result
                    // becomes null.
                    val clima = localizaciones[0]
                    clima.ok = ok ?: true
                    return clima
                }
                // A body with no locations still reports success, with search left null.
                return SrchResponse(ok ?: true, null)
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun onPostExecute(srchResponse: SrchResponse?) {
        retrofitInterface.onResponse(srchResponse)
    }

    override fun onPreExecute() {
        tag = RetrofitTags.fromTag(type.tag, type.cacheApplied)
        initService()
        prependTag()
    }
}
