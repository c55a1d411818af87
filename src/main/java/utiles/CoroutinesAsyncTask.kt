package utiles

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obvavia.datoskit.util.Constant.Status
import com.obvavia.datoskit.util.Constant.Status.FINISHED
import com.obvavia.datoskit.util.Constant.Status.PENDING
import com.obvavia.datoskit.util.Constant.Status.RUNNING

/**
 * Clase para simular las tareas asíncronas mediante corrutinas.
 */
abstract class CoroutinesAsyncTask(private val taskName: String) {

    companion object

    var job: Job? = null // Incluir la lógica en una ejecución asíncrona.
    var scope: Deferred<Any?>? = null
    private var cancelled = false // Guarda el estado de la cancelación.
    protected val isCancelled get() = cancelled // Sólo lectura.
    var status: Status = PENDING // La tarea inicia con el estado de pendiente.

    private fun executeOn(
        dispatcher: CoroutineDispatcher,
        vararg params: Any?,
    ) {
        // Only one run is allowed per instance. The status becomes RUNNING before anything is
        // launched, so a second call throws even while the first is still queued on Main.
        when (status) {
            PENDING -> { status = RUNNING }
            RUNNING -> {
                throw IllegalStateException(
                    "Cannot execute task: the task is already running."
                )
            }
            FINISHED -> {
                throw IllegalStateException(
                    "Cannot execute task: the task has already been executed " +
                            "(a task can be executed only once)"
                )
            }
        }
        // Se lanza en el main thread sin bloquearlo.
        GlobalScope.launch(Dispatchers.Main) {
            // 1. Iniciar el ejecutable del usuario en el main thread.
            job = launch(Dispatchers.Main) {
                // 2. La tarea corre en el thread de la IU, se detendrá la
                //    ejecución mientras la @scope trabaje.
                onPreExecute()
                // The async starts only after onPreExecute has returned on Main, so doInBackground
                // always sees the pre-execute work done.
                scope = async(dispatcher) {
                    // 3. La tarea se ejecuta en background.
                    doInBackground(*params)
                }
            }
            // The launch above completes only after its child async completes, so the background
            // result is ready once join returns.
            job!!.join() // Esperar a que termine.
            // Se utilizan dos coroutinas para respetar un hilo secuencial.
            if (!isCancelled) {
                withContext(Dispatchers.Main) {
                    val result = scope!!.await() // Obtener el resultado.
                    onPostExecute(result) // Llamar a la UI para post-ejecución.
                    // FINISHED is set only after onPostExecute returns, so calling execute from
                    // inside onPostExecute throws the RUNNING error.
                    status = FINISHED
                }
            }
        }
    }

    /**
     * Ejecuta el código propio de la clase que hereda en segundo plano, con
     * el dispatcher indicado.
     *
     * Se puede entender como el doInBackground.
     */
    abstract fun doInBackground(vararg arguments: Any?): Any?

    /**
     * Recibe en el main thread el resultado de @doInBackground.
     *
     * Se puede entender como el onPostExecute.
     */
    abstract fun onPostExecute(result: Any?)

    /**
     * Se puede entender como el onPreExecute.
     */
    open fun onPreExecute() {}

    /**
     * Ejecuta la tarea con el dispatcher por defecto.
     */
    fun execute(vararg params: Any?) = executeOn(
        Dispatchers.Default, *params
    )
}
