/*
 * Receives a parsed prediction summary, a timestamp, and whether it was served from cache.
 */
package com.obvavia.datoskit.predSummary.api;

public interface PredSummaryCallback {

    void onResponse(PredSummaryResponse response, int timeStamp, boolean isCache);
}
