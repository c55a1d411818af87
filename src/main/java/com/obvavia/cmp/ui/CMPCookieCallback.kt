/*
 * A single method, which must accept a nullable CMPVendorCookies argument.
 */
package com.obvavia.cmp.ui

import com.obvavia.cmp.cookie.CMPVendorCookies

/**
 * Recibe las cookies de un vendor; null cuando la petición falla
 */
interface CMPCookieCallback {
    fun cmpCookieResponse(cmpVendorCookies: CMPVendorCookies?)
}
