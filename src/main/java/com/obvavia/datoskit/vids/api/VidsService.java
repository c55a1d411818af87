/*
 * Declares a Retrofit GET for video data whose full address is passed per call through @Url, as a
 * suspend function.
 */
package com.obvavia.datoskit.vids.api;

import com.obvavia.datoskit.retrofit.RetrofitTags;

import retrofit2.http.GET;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface VidsService {
    @GET
    Object fetchVids(
        @Tag RetrofitTags tag,
        @Url String url,
        Continuation<? super Response<VidsResponse>> continuation
    );
}
