/*
 * Declares the Retrofit call for a locality hub: uid is inserted unescaped into the path, while
 * region, language and air-quality source are sent as the encoded query parameters r, l and aq.
 */
package com.obvavia.datoskit.hub.api

import com.obvavia.datoskit.retrofit.RetrofitTags
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface HubApi {
    // hub/v4/{uid}.json?r={region}&l={lang}&aq={air-quality source}
    @GET("hub/v4/{uid}.json")
    suspend fun fetchHub(
        @Tag tag: RetrofitTags,
        @Path(value = "uid", encoded = true) uid: String,
        @Query("r") region: Int,
        @Query("l") lang: String,
        @Query("aq") aq: String
    ): Response<HubResponse>
}
