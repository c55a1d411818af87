/*
 * Contract for creating an ExecutorService from a thread count, a thread factory and a priority.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService createExecutor(int count, ThreadFactory threadFactory, int priority);
}
