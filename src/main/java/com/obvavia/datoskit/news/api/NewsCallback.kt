/*
 * Single-method callback that hands a news result back to its caller.
 */
package com.obvavia.datoskit.news.api

interface NewsCallback {
    /**
     * Receives the news response, or null on any failure.
     */
    fun onResponse(response: NewsResponse?)
}
