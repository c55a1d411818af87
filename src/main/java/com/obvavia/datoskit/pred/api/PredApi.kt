/*
 * Declares the forecast fetch, whose whole relative path is built from the type and uid segments,
 * both inserted unescaped; it returns a PredResponseObj rather than a PredResponse.
 */
package com.obvavia.datoskit.pred.api

import com.obvavia.datoskit.retrofit.RetrofitTags
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

interface PredApi {
    // forecast/v4/{uid}.json; both values go in unescaped, as in PredCurrentService
    @GET("{type}/{uid}.json")
    suspend fun fetchPred(
        @Tag tag: RetrofitTags,
        @Path(value = "type", encoded = true) type: String,
        @Path(value = "uid", encoded = true) uid: String
    ): Response<PredResponseObj>
}
