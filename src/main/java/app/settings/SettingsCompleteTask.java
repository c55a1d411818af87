/*
 * Runnable that defers a call to the settings manager's static method c. Despite the names, the
 * field callback holds the fetched settings and the field settings holds the callback; run passes
 * settings first, then callback.
 */
package app.settings;

import com.facebook.internal.FetchedAppSettingsManager;

public final class SettingsCompleteTask implements Runnable {
    public final com.facebook.internal.FetchedAppSettings callback;
    public final FetchedAppSettingsManager.FetchedAppSettingsCallback settings;

    public SettingsCompleteTask(FetchedAppSettingsManager.FetchedAppSettingsCallback settings, com.facebook.internal.FetchedAppSettings callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FetchedAppSettingsManager.c(this.settings, this.callback);
    }
}
