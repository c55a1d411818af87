/*
 * Callback for hub results: a response that may be null, its status code and a cache flag.
 */
package com.obvavia.datoskit.hub.api

interface HubResultListener {
    fun onResponse(hit: HubResponse?, statusCode: Int, cache: Boolean)
}
