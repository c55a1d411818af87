/*
 * Runnable that captures a name and a value and, when run, passes both to
 * CurrentForecastListener.alertCallback.handle.
 */
package app.tasks;

public final class KeyValueTask implements Runnable {
    public final String name;
    public final String value;

    public KeyValueTask(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        CurrentForecastListener.alertCallback.handle(this.name, this.value);
    }
}
