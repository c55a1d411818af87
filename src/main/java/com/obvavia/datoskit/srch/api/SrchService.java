/*
 * Declares a Retrofit GET whose full address is passed per call through @Url, run as a Kotlin
 * suspend function seen from Java.
 */
package com.obvavia.datoskit.srch.api;

import com.obvavia.datoskit.retrofit.RetrofitTags;

import retrofit2.http.GET;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Callers build the whole search URL; Retrofit resolves it against the client's base URL.
 */
public interface SrchService {
    @GET
    Object search(
        @Tag RetrofitTags tag,
        @Url String url,
        Continuation<? super Response<SrchResponseObj>> continuation
    );
}
