/*
 * Retrofit suspend GET returning the hub package's EsquiSummaryResponse. EsquiSummaryRepository
 * passes its uid as the path id, which goes in without percent-encoding.
 */
package com.obvavia.datoskit.esqui.api

import com.obvavia.datoskit.hub.api.EsquiSummaryResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

interface EsquiSummaryApi {
    // ski/summary/v4/{uid}.json
    @GET("ski/summary/v4/{id}.json")
    suspend fun fetchEsquiSummary(
        @Tag tag: RetrofitTags,
        @Path(value = "id", encoded = true) id: String
    ): Response<EsquiSummaryResponse>
}
