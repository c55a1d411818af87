/*
 * Declares a news fetch against a full URL given on each call, tagged with a RetrofitTags value.
 */
package com.obvavia.datoskit.news.api

import com.obvavia.datoskit.retrofit.RetrofitTags
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Tag
import retrofit2.http.Url

interface NewsApi {
    @GET
    suspend fun fetchNews(@Tag tag: RetrofitTags, @Url url: String): Response<NewsResponse>
}
