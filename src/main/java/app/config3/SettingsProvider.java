package app.config3;

import forecast.CurrentForecastListener;

import com.google.firebase.crashlytics.internal.settings.c_2;

/**
 * Supplies the settings object and the session config; implementers decide where both come from.
 */
public interface SettingsProvider {
    c_2 getSettings();

    CurrentForecastListener getSessionConfig();
}
