package home

import localidad.Locality

/**
 * Base of the pager items: the item stands for its locality (null for the fixed home and last
 * pages), which getLocalidad gives back.
 */
abstract class BaseListItem(private val localidad: Locality?, val fixed: Boolean) : Locality() {

    fun getLocalidad(): Locality? {
        return localidad
    }
}
