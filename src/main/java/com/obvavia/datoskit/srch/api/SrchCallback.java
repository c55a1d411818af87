/*
 * Receives one parsed search response from the search fetch.
 */
package com.obvavia.datoskit.srch.api;

public interface SrchCallback {

    void onResponse(SrchResponse srchResponse);
}
