/*
 * Declares the Retrofit call for the home feed: country goes into the path as an integer, lang is
 * inserted unescaped, and the tag travels with the request.
 */
package com.obvavia.datoskit.home.api

import com.obvavia.datoskit.retrofit.RetrofitTags
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

interface HomeApi {
    // home/v4/{country}/{lang}.json
    @GET("home/v4/{country}/{lang}.json")
    suspend fun fetchHome(
        @Tag tag: RetrofitTags,
        @Path("country") country: Int,
        @Path(value = "lang", encoded = true) lang: String
    ): Response<HomeResponse>
}
