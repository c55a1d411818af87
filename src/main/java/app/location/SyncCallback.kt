package app.location

/** Aviso de fin de la petición de ubicación en vivo (con o sin ubicación). */
interface SyncCallback {
    fun onComplete()
}
