package filelock

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement

object ThreadUtils {

    /** The identifier of the currently running thread.
     */
    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id

    /** Simply obtain the coroutine context element for the [ThreadLocal] object.
     */
    @JvmStatic
    fun <T> asContextElement(local: ThreadLocal<T>, value: T): CoroutineContext.Element {
        // The element sets local to value on each thread the coroutine resumes on, and restores
        // the previous value when it leaves.
        return local.asContextElement(value)
    }

}
