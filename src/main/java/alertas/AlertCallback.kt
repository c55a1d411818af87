/*
 * One-method callback: the caller passes an instance and gets onDone when the check is over.
 */
package alertas

/**
 * Tells that a warnings check has finished.
 */
interface AlertCallback {
    fun onDone()
}
