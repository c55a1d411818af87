/*
 * Callable that captures an owner and an inner callable; call returns
 * CurrentForecastRequest.execute(owner, callable) and propagates whatever it throws.
 */
package app.settings;

import java.util.concurrent.Callable;

public final class CallableWrapper implements Callable {
    public final CurrentForecastRequest owner;
    public final Callable callable;

    public CallableWrapper(CurrentForecastRequest owner, Callable callable) {
        this.owner = owner;
        this.callable = callable;
    }

    @Override
    public final Object call() throws Exception {
        return CurrentForecastRequest.execute(this.owner, this.callable);
    }
}
