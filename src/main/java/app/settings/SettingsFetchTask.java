/*
 * Runnable that captures a settings callback and, when run, hands it to the settings manager's
 * static method b.
 */
package app.settings;

import com.facebook.internal.FetchedAppSettingsManager;

public final class SettingsFetchTask implements Runnable {
    public final FetchedAppSettingsManager.FetchedAppSettingsCallback settings;

    public SettingsFetchTask(FetchedAppSettingsManager.FetchedAppSettingsCallback settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        FetchedAppSettingsManager.b(this.settings);
    }
}
