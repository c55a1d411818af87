/*
 * Runs one QAir fetch as a background task: onPreExecute picks the tag from type and builds the
 * service, doInBackground calls fetch with the constructor arguments, and onPostExecute hands the
 * body or null to the callback. The background step depends on onPreExecute having set service
 * first.
 */
package com.obvavia.datoskit.retrofit

import android.content.Context
import com.obvavia.datoskit.qair.api.QAirResponse
import com.obvavia.datoskit.util.CoroutinesAsyncTask

class RetrofitRepository(private val type: String,
                         private val source: String,
                         private val index: Int,
                         private val size: Int,
                         private val context: Context,
                         private val retrofitInterface: RetrofitCallback) : CoroutinesAsyncTask<Void?, Void?, QAirResponse?>("QAirResponse") {

    /**
     * Stays null until onPreExecute runs; while it is null, doInBackground returns null without
     * sending a request.
     */
    var service: RetrofitService? = null
        private set
    var tags : RetrofitTags = RetrofitTags.QAIR_FORECAST
        private set

    override suspend fun doInBackground(vararg params: Void?): QAirResponse? {
        return service?.let { serv ->
            val response = serv.fetch(tags, type, source, index, size)

            // A non-successful status also gives the callback null, the same result as an unset
            // service.
            if (response.isSuccessful()) {
                response.body()
            } else {
                null
            }
        }
    }

    override fun onPreExecute() {
        val factory = RetrofitFactory()

        tags = RetrofitTags.fromTag(this.type)
        // Hybrid requests need the context-aware client
        val retrofit = if (tags == RetrofitTags.QAIR_HIBRIDO) {
            factory.createHybrid(this.context)
        } else {
            factory.createDefault()
        }
        service = RetrofitService(retrofit)
    }

    override fun onPostExecute(result: QAirResponse?) {
        retrofitInterface.onResult(result)
    }
}
