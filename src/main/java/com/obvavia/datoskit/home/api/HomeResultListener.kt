/*
 * Callback that receives the home response, which may be null, with its code and online flag.
 */
package com.obvavia.datoskit.home.api

interface HomeResultListener {
    fun onResult(homeResponse: HomeResponse?, code: Int, online: Boolean)
}
