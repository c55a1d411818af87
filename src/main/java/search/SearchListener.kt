/*
 * Either a possibly null response or an error with no detail.
 */
package search

import com.obvavia.datoskit.srch.api.SrchResponse

/**
 * Outcome of one search request in SearchViewModel.
 */
interface SearchListener {
    fun onResponse(response: SrchResponse?)
    fun onError()
}
