package com.obvavia.datoskit.util

import B5.A_2
import B5.G_2
import B5.M_2
import B5.b0_2
import B5.e_2

import kotlinx.coroutines.r_2

/**
 *
 * Asynchronous task that can be used to perform background operations.
 */
abstract class CoroutinesAsyncTask(private val taskName: String) {
    var job: r_2? = null
    var deferred: G_2? = null
    var cancelled = false

    var status: Constant.Status =
        Constant.Status.PENDING

    /**
     * A task runs only once. PENDING moves to RUNNING here and to FINISHED after onPostExecute;
     * any other state throws.
     */
    private fun executeOnDispatcher(dispatcher: A_2, vararg params: Any?) {
        when (status) {
            Constant.Status.PENDING -> {}
            Constant.Status.RUNNING -> throw IllegalStateException("Cannot execute task: the task is already running.")
            Constant.Status.FINISHED -> throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)")
        }

        // Set before launching, so a second execute call throws at once.
        status = Constant.Status.RUNNING

        e_2.d(
            b0_2,
            M_2.c()
        ) {
            job = e_2.d(this, M_2.c()) {
                CoroutinesAsyncTask@ onPreExecute()
                deferred = e_2.b(this, dispatcher) {
                    CoroutinesAsyncTask@ doInBackground(*params)
                }
            }

            // Waits for onPreExecute and the start of deferred, so deferred is set before it is
            // read below.
            job!!.b0()

            // When cancelled, onPostExecute is skipped and status stays RUNNING.
            if (!isCancelled) {
                e_2.g(M_2.c()) {
                    CoroutinesAsyncTask@ onPostExecute(deferred!!.z0())
                    CoroutinesAsyncTask@ status = Constant.Status.FINISHED
                }

            }
        }
    }

/**
 * Executes the task using a default [A_2].
 */
fun execute(vararg params: Any?) = executeOnDispatcher(M_2.a(), *params)

/**
 * Can be called from [doInBackground] to see if the task has been cancelled.
 */
protected val isCancelled: Boolean
    get() = this.cancelled

/**
 * Runs on the UI thread before [doInBackground].
 */
abstract fun onPreExecute()

/**
 * Override this method to perform a computation on a background thread. The specified parameters
 * are the parameters passed to [execute].
 */
abstract suspend fun doInBackground(vararg params: Any?): Any?

/**
 * Runs on the UI thread after [doInBackground]. The specified result is the value returned by
 * [doInBackground].
 */
abstract fun onPostExecute(result: Any?)

companion object

}
