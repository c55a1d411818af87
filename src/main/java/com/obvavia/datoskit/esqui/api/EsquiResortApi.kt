/*
 * Retrofit suspend GET for one resort, tagged with a RetrofitTags value. Because encoded is true,
 * id goes into the path without percent-encoding.
 */
package com.obvavia.datoskit.esqui.api

import com.obvavia.datoskit.retrofit.RetrofitTags
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

interface EsquiResortApi {
    // ski/resort/v4/{resort}.json
    @GET("ski/resort/v4/{id}.json")
    suspend fun fetchEsquiResort(
        @Tag tag: RetrofitTags,
        @Path(value = "id", encoded = true) id: String
    ): Response<EsquiResortResponse>
}
