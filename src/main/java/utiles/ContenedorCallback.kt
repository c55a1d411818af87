/*
 * fun interface, so Kotlin callers can pass a lambda taking width and height.
 */
package utiles

/**
 * Told the new size of a container view after each size change.
 */
fun interface ContenedorCallback {
    fun onSizeChanged(width: Int, height: Int)
}
