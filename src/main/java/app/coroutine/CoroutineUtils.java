package app.coroutine;

import app.dispatch.DispatchedResume;

import app.functions.Function2;

import app.util.VoidResult;

import app.util2.Continuation;

import kotlin.Result;
import kotlin.d_2;
import kotlin.coroutines.intrinsics.a_2;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineUtils {

    /**
     * Resumes the prepared continuation with VoidResult.INSTANCE; any throwable is passed to
     * completion as a failure, then rethrown.
     */
    public static final void startCoroutine(Continuation continuation, Continuation completion) {
        try {
            Continuation c = a_2.c(continuation);
            kotlin.Result.a_2 companion = kotlin.Result.a;
            DispatchedResume.resumeCancellable(c, kotlin.Result.b(VoidResult.INSTANCE));
        } catch (Throwable t) {
            resumeWithException(completion, t);
        }
    }

    /**
     * Same as startCoroutine, but the continuation is built from block, receiver and completion.
     */
    public static final void startCoroutineWithReceiver(Function2 block, Object receiver, Continuation completion) {
        try {
            Continuation c = a_2.c(a_2.a(block, receiver, completion));
            kotlin.Result.a_2 companion = kotlin.Result.a;
            DispatchedResume.resumeCancellable(c, kotlin.Result.b(VoidResult.INSTANCE));
        } catch (Throwable t) {
            resumeWithException(completion, t);
        }
    }

    // Resumes the completion with the failure, then rethrows it.
    private static final void resumeWithException(Continuation $this$resumeWithException, Throwable t) {
        // Unwrapped so completion receives the underlying cause, not the dispatch wrapper.
        if (t instanceof DispatchException) {
            t = ((DispatchException) t).getCause();
        }
        Result.a_2 companion = Result.a;
        $this$resumeWithException.resumeWith(Result.b(d_2.a(t)));
        throw sneakyThrow(t);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
