/*
 * Callback through which NewsManager delivers writers or an error.
 */
package welraRen

/**
 * Hears the team of writers once NewsManager has it: the writers, or null with hasError set.
 */
interface NewsListener {
    fun onNewsLoaded(redactores: ArrayList<RedactorRObject>?, hasError: Boolean)
}
