/*
 * Starts Kotlin coroutines from Java. Each entry point intercepts a continuation so it runs on the
 * dispatcher of its context, then resumes it with Unit to begin the body. On any throwable, the
 * failure is reported to the completion and then rethrown.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineUtils {

    /**
     * Resumes the prepared continuation with Unit.INSTANCE; any throwable is passed to
     * completion as a failure, then rethrown.
     */
    public static final void startCoroutine(Continuation continuation, Continuation completion) {
        try {
            // Intercepting first sends the resume through the context's dispatcher instead of
            // running the body in place.
            Continuation c = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(c, Unit.INSTANCE);
        } catch (Throwable t) {
            resumeWithException(completion, t);
        }
    }

    public static final void startCoroutineWithReceiver(Function2 block, Object receiver, Continuation completion) {
        try {
            // Builds a continuation that runs block with receiver and delivers its result to
            // completion, then intercepts it as in startCoroutine.
            Continuation c = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(c, Unit.INSTANCE);
        } catch (Throwable t) {
            resumeWithException(completion, t);
        }
    }

    // Resumes the completion with the failure, then rethrows it.
    private static final void resumeWithException(Continuation $this$resumeWithException, Throwable t) {
        // Unwraps a dispatch failure, so the completion and the caller see the underlying cause
        // rather than the wrapper.
        if (t instanceof DispatchException) {
            t = ((DispatchException) t).getCause();
        }
        $this$resumeWithException.resumeWith(ResultKt.createFailure(t));
        // Because sneakyThrow has an exception return type, this line can use throw and the
        // compiler sees no fall-through; the real throw happens inside sneakyThrow.
        throw sneakyThrow(t);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked, and checked throwables escape
        // without a throws clause at the call site.
        throw (T) thrown;
    }
}
