/*
 * Receives a parsed current prediction, a timestamp, and whether it was served from cache.
 */
package com.obvavia.datoskit.predCurrent.api;

public interface PredCurrentCallback {

    void onResponse(PredCurrentResponse response, int timeStamp, boolean isCache);
}
