package app.version;

import app.util.AppVersion;

public abstract class VersionLookup {

    /**
     * Returns null rather than failing when the version class cannot be loaded.
     */
    public static String getVersion() {
        try {
            return AppVersion.ZERO.toString();
        } catch (NoClassDefFoundError ignored) {
            // the version class may be missing at runtime
        }
        return null;
    }
}
