/*
 * Runs one news fetch as a coroutine-backed task. onPreExecute builds a RetrofitService from the
 * headers and prepends the request tag to urlParam, doInBackground calls the service through
 * loadNews, and onPostExecute hands the result to the NewsCallback. The service field is set only
 * in onPreExecute, so loadNews returns null when that step has not run. An exception, an
 * unsuccessful HTTP response, an empty body or a body whose ok flag is false each lead to a null
 * delivery.
 */
package com.obvavia.datoskit.news.api

import android.content.Context
import com.obvavia.datoskit.retrofit.CacheHeaders
import com.obvavia.datoskit.retrofit.RetrofitFactory
import com.obvavia.datoskit.retrofit.RetrofitService
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.CoroutinesAsyncTask

class NewsRepository(private val context: Context, private val type: RetrofitTags, private var urlParam: String, private val headers: String, private val retrofitInterface: NewsCallback): CoroutinesAsyncTask<Void?, Void?, NewsResponse>("NewsResponse"){
    private var service: RetrofitService? = null
    private var currentType: RetrofitTags = RetrofitTags.NEWS_LAST

    override fun onPreExecute() {
        // Resolved through RetrofitTags.fromTag from the passed type's tag and cacheApplied flag,
        // replacing the NEWS_LAST default.
        currentType = RetrofitTags.fromTag(type.tag, type.cacheApplied)
        initService();
        prefixUrlWithTag();
    }

    private fun initService(){
        val retrofit = RetrofitFactory().createRetrofit(headers, context)
        service = RetrofitService(retrofit)
    }

    private fun prefixUrlWithTag(){
        // Each call prepends the tag again, so for example tag T and urlParam 5 become T5 after
        // one call.
        urlParam = currentType.tag + urlParam
    }

    override suspend fun doInBackground(vararg values: Void?): NewsResponse? {
        return loadNews(*values)
    }

    override fun onPostExecute(result: NewsResponse?) {
        deliver(result)
    }

    suspend fun loadNews(vararg params: Void?): NewsResponse? {
        val sv = service ?: return null

        try {
            val news = sv.buildServiceNews(currentType, urlParam)

            if (news.isSuccessful && news.body() != null){
                val newsResponse : NewsResponse? = news.body()

                if (newsResponse != null) {
                    // An Expires header, when present, overwrites the expiracion value parsed from
                    // the body.
                    val expir = CacheHeaders.extractExpires(news.headers())
                    if (expir != null) {
                        newsResponse.setExpiracion(expir)
                    }

                    if (newsResponse.isOk()) {
                        return newsResponse
                    }
                }
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    fun deliver(result: NewsResponse?) {
        retrofitInterface.onResponse(result)
    }
}
