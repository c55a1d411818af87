/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient of Firebase
 * Performance Monitoring (firebase-perf), which no registry here serves. Only the member the code
 * calls. Nothing is measured: the call is executed by OkHttp as it is.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs the call without recording network metrics, unlike Firebase Performance.
 */
public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
