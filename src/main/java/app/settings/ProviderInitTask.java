/*
 * Runnable that calls ProviderInitializer.initialize each time it is run.
 */
package app.settings;

public final class ProviderInitTask implements Runnable {
    @Override
    public final void run() {
        ProviderInitializer.initialize();
    }
}
