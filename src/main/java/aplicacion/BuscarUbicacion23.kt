/*
 * Suspends while storing true as the data store's step-4 analytics flag.
 */
package aplicacion

suspend fun BuscadorFragment.buscarUbicacion23() {
    val store = dataStore
    store.setStep4Analytics(true)
}
