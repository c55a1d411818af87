/*
 * Package-private success and error callbacks of the vendor list request.
 */
package com.obvavia.cmp.api;

import org.json.JSONObject;

/**
 * Respuesta de la petición de la lista de vendors
 */
interface CMPRequestCallback {
    void cmpRequestResponse(JSONObject response);

    void cmpErrorResponse();
}
