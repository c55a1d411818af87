/*
 * Single-method callback; type says which request the results belong to, and list must be
 * null-checked.
 */
package search

import com.obvavia.datoskit.retrofit.RetrofitTags
import localidad.Localidad

/**
 * Receives every outcome of a SearchManager search: the localities found, or null with error
 * false when nothing usable came back, or null with error true when the search failed.
 */
interface CallbackManager {
    fun notifyResults(type: RetrofitTags, list: ArrayList<Localidad>?, error: Boolean)
}
