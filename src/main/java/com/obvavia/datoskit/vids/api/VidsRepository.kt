/*
 * Fetches a VidsResponse through Retrofit as a coroutine-backed async task and hands the result to
 * a VidsCallback. onPreExecute resolves the request type, builds the service from the given
 * headers and puts the type's tag in front of urlParam. doInBackground then makes the call, and
 * onPostExecute passes its result, null on any failure, to deliver.
 */
package com.obvavia.datoskit.vids.api

import android.content.Context
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask

class VidsRepository(private val context: Context, private val type:RetrofitTags, private var urlParam:String, private val headers:String, private val retrofitInterface:VidsCallback) : CoroutinesAsyncTask<Void, Void, VidsResponse>("VidsResponse") {
    private var retrofitService:RetrofitService? = null
    /**
     * Starts as VIDS_FORECAST and is replaced in onPreExecute, which resolves it from the
     * constructor's type.
     */
    private var _type:RetrofitTags = RetrofitTags.VIDS_FORECAST

    private fun createService() {
        val retrofitFactory = RetrofitFactory()
        val retrofit = retrofitFactory.createRetrofit(headers, context)
        retrofitService = RetrofitService(retrofit)
    }

    private fun prependTag() {
        urlParam = _type.tag + urlParam
    }

    override suspend fun doInBackground(vararg params: Void): VidsResponse? {

        // If onPreExecute has not built the service yet, the task yields null instead of failing.
        if (retrofitService == null)
            return null

        var json: VidsResponse? = null
        try
        {
            val call = retrofitService!!.buildServiceVids(_type, urlParam)
            call?.let {
                // Only a successful response with a body is used; a failed status, an ok flag of
                // false or any exception caught below all end in null.
                if (it.isSuccessful && it.body() != null)
                {
                    json = it.body()
                    // Expiry time taken from the response headers, when present
                    CacheHeaders.expiryTime(call.headers())?.let { expiry -> json?.expiracion = expiry }
                    if (json!!.ok)
                        return json
                }
            }
        } catch (_:Exception){

        }

        return null
    }

    override fun onPostExecute(json: VidsResponse?) {
        deliver(json)
    }

    override fun onPreExecute() {
        _type = RetrofitTags.fromTag(type.tag, type.cacheApplied)
        createService()
        prependTag()
    }

    fun deliver(response:VidsResponse?) {
        retrofitInterface.onResponse(response)
    }

}
