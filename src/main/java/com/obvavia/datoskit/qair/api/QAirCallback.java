/*
 * Receives one parsed air-quality response from the fetch declared beside it.
 */
package com.obvavia.datoskit.qair.api;

public interface QAirCallback {

    void onResponse(QAirResponse qAirResponse);
}
