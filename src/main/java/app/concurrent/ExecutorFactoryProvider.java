/*
 * Hands out a shared ExecutorFactory kept in a volatile field, which starts as a
 * DefaultExecutorFactory.
 */
package app.concurrent;

public abstract class ExecutorFactoryProvider {
    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    private static volatile ExecutorFactory executorFactory = DEFAULT_FACTORY;

    public static ExecutorFactory getExecutorFactory() {
        return executorFactory;
    }
}
