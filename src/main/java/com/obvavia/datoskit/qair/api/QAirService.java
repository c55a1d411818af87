/*
 * Declares a Retrofit GET that fetches air-quality JSON under a fixed "aq/…/v4/…" path from a
 * type, a source and an id. It is a Kotlin suspend function seen from Java.
 */
package com.obvavia.datoskit.qair.api;

import com.obvavia.datoskit.retrofit.RetrofitTags;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Tag;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface QAirService {
    /**
     * All three segments are encoded, so they are inserted unescaped; a slash in one adds path
     * levels.
     */
    @GET("aq/{type}/v4/{source}/{uid}.json")
    Object fetchQAir(
        @Tag RetrofitTags tag,
        @Path(value = "type", encoded = true) String type,
        @Path(value = "source", encoded = true) String source,
        @Path(value = "uid", encoded = true) String uid,
        Continuation<? super Response<QAirResponse>> continuation
    );
}
