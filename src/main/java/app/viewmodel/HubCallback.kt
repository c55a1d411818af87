/*
 * Delivers a HubResponse with status and cache flag, or only the status on failure.
 */
package app.viewmodel

import com.obvavia.datoskit.hub.api.HubResponse

interface HubCallback {
    fun onHubLoaded(response: HubResponse, statusCode: Int, cache: Boolean)

    fun onHubError(statusCode: Int)
}
