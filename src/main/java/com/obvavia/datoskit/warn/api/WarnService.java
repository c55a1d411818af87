/*
 * Declares a Retrofit GET for warnings whose full address is passed per call through @Url, as a
 * suspend function.
 */
package com.obvavia.datoskit.warn.api;

import com.obvavia.datoskit.retrofit.RetrofitTags;

import retrofit2.http.GET;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface WarnService {
    @GET
    Object fetchWarn(
        @Tag RetrofitTags tag,
        @Url String url,
        Continuation<? super Response<WarnResponse>> continuation
    );
}
