/*
 * Single-method callback; implementations must handle a null address.
 */
package requests

/**
 * Receives the address found for a position, or null when none was found.
 */
interface AddressCallback {
    fun onAddress(address: String?)
}
