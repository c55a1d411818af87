/*
 * Package-private callback pair for the vendor cookie request: a JSON body on success, no argument
 * on failure.
 */
package com.obvavia.cmp.api;

import org.json.JSONObject;

/**
 * Respuesta de la petición de las cookies de un vendor
 */
interface CMPCookieRequestCallback {
    void cmpCookieRequestResponse(JSONObject response);

    void cmpCookieErrorResponse();
}
