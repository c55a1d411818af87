/*
 * Builds fixed-size thread pools with an unbounded queue, whose threads also expire after 60 idle
 * seconds, wrapped so callers cannot reconfigure them.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultExecutorFactory implements ExecutorFactory {
    DefaultExecutorFactory() {
    }

    @Override
    public final ExecutorService createExecutor(int count, ThreadFactory tf, int priority) {
        // Core and maximum sizes are both count, so with a count of 4 at most 4 threads run and
        // further tasks wait in the queue.
        ThreadPoolExecutor delegate = new ThreadPoolExecutor(count, count, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), tf);
        delegate.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(delegate);
    }
}
