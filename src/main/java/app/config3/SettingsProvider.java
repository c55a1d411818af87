/*
 * Supplies Crashlytics Settings either synchronously or as a Play services Task.
 */
package app.config3;

import com.google.android.gms.tasks.Task;

import com.google.firebase.crashlytics.internal.settings.Settings;

public interface SettingsProvider {
    Settings getSettingsSync();

    Task<Settings> getSettingsAsync();
}
