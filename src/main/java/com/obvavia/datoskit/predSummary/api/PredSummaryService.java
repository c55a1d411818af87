/*
 * Declares a Retrofit GET that fetches prediction-summary JSON from a path built from a type and
 * an id. It is a Kotlin suspend function seen from Java, taking a Continuation.
 */
package com.obvavia.datoskit.predSummary.api;

import com.obvavia.datoskit.retrofit.RetrofitTags;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Tag;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface PredSummaryService {
    /**
     * Both segments are marked encoded, so they are inserted unescaped and a slash in either spans
     * several path segments.
     */
    @GET("{type}/{uid}.json")
    Object fetchPredSummary(
        @Tag RetrofitTags tag,
        @Path(value = "type", encoded = true) String type,
        @Path(value = "uid", encoded = true) String uid,
        Continuation<? super Response<PredSummaryResponse>> continuation
    );
}
