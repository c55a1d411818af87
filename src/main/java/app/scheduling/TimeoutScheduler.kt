/*
 * Arms a per-token timer on a WorkManager RunnableScheduler. When the timer fires after
 * timeoutMillis, which defaults to 90 minutes or 5,400,000 ms, it asks the WorkLauncher to stop
 * the work for that token. scheduleTimeout records the runnable under its token, and cancelTimeout
 * removes it and cancels it. Only the map access is held under lock; scheduling and cancelling run
 * outside it.
 */
package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class TimeoutScheduler @JvmOverloads constructor(
    runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val scheduler: RunnableScheduler
    private val lock = Any()
    private val pendingRunnables = mutableMapOf<StartStopToken, Runnable>()

    init {
        this.scheduler = runnableScheduler
    }

    fun cancelTimeout(token: StartStopToken) {
        val remove: Runnable?
        synchronized(this.lock) {
            remove = this.pendingRunnables.remove(token)
        }
        // A token that was never scheduled, or was already cancelled, finds nothing and cancels
        // nothing.
        if (remove != null) {
            this.scheduler.cancel(remove)
        }
    }

    fun scheduleTimeout(token: StartStopToken) {
        val runnable = Runnable { startWorkNow(this, token) }
        synchronized(this.lock) {
            // The runnable is recorded before it is scheduled, so a cancelTimeout arriving right
            // after can already find it.
            pendingRunnables.put(token, runnable)
        }
        this.scheduler.scheduleWithDelay(this.timeoutMillis, runnable)
    }

    companion object {
        private fun startWorkNow(
            scheduler: TimeoutScheduler,
            token: StartStopToken
        ) {
            // Stop reason handed to the launcher when the timeout elapses
            val stop: Int = 3
            scheduler.launcher.stopWorkWithReason(token, stop)
        }
    }
}
