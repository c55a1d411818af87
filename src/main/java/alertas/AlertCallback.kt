package alertas

/** Aviso de fin de la comprobación de avisos (se llama también cuando falla). */
interface AlertCallback {
    fun onDone()
}
