/*
 * Suspends while setting the fragment data store's step-4 analytics flag to true.
 */
package aplicacion

suspend fun BuscadorFragment.buscarUbicacion21() {
    val store = dataStore
    store.setStep4Analytics(true)
}
