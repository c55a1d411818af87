/*
 * Runnable that calls CurrentForecastCallback.start each time it runs.
 */
package app.tasks;

public final class ExecutorStartTask implements Runnable {
    @Override
    public final void run() {
        CurrentForecastCallback.start();
    }
}
