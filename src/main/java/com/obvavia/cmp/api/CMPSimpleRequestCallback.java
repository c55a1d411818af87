/*
 * Package-private pair of callbacks: the parsed default-consent JSON on success, nothing on error.
 */
package com.obvavia.cmp.api;

import org.json.JSONObject;

/**
 * Respuesta de la petición del consentimiento por defecto
 */
interface CMPSimpleRequestCallback {
    void cmpSimpleRequestResponse(JSONObject response);

    void cmpSimpleErrorResponse();
}
