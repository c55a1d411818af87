package com.obvavia.datoskit.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * Asynchronous task that can be used to perform background operations.
 */
abstract class CoroutinesAsyncTask<Params, Progress, Result>(private val taskName: String) {
    var job: Job? = null
    var deferred: Deferred<Result?>? = null
    var cancelled = false

    var status: Constant.Status =
        Constant.Status.PENDING

    /**
     * A task runs only once. PENDING moves to RUNNING here and to FINISHED after onPostExecute;
     * any other state throws.
     */
    private fun executeOnDispatcher(dispatcher: CoroutineDispatcher, vararg params: Params) {
        when (status) {
            Constant.Status.PENDING -> {}
            Constant.Status.RUNNING -> throw IllegalStateException("Cannot execute task: the task is already running.")
            Constant.Status.FINISHED -> throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)")
        }

        // Set before launching, so a second execute call throws at once.
        status = Constant.Status.RUNNING

        GlobalScope.launch(
            Dispatchers.Main
        ) {
            job = launch(Dispatchers.Main) {
                CoroutinesAsyncTask@ onPreExecute()
                deferred = async(dispatcher) {
                    CoroutinesAsyncTask@ doInBackground(*params)
                }
            }

            // Waits for onPreExecute and the start of deferred, so deferred is set before it is
            // read below.
            job!!.join()

            // When cancelled, onPostExecute is skipped and status stays RUNNING.
            if (!isCancelled) {
                withContext(Dispatchers.Main) {
                    CoroutinesAsyncTask@ onPostExecute(deferred!!.await())
                    CoroutinesAsyncTask@ status = Constant.Status.FINISHED
                }

            }
        }
    }

/**
 * Executes the task using a default [CoroutineDispatcher].
 */
fun execute(vararg params: Params) = executeOnDispatcher(Dispatchers.Default, *params)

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
abstract suspend fun doInBackground(vararg params: Params): Result?

/**
 * Runs on the UI thread after [doInBackground]. The specified result is the value returned by
 * [doInBackground].
 */
abstract fun onPostExecute(result: Result?)

companion object

}
