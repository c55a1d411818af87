package app.util2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Creates a coroutine from this block with [receiver] as its receiver and starts it through the
 * interceptor of [completion]'s context. [completion] receives the result.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // Resuming with Unit begins the body, and intercepted() makes that first step run on the
    // dispatcher of completion's context.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
