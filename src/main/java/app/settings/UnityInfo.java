/*
 * Holds a volatile identifier string and tests it for the case-sensitive prefix "Unity.".
 */
package app.settings;

public final class UnityInfo {
    private static volatile String unityIdentifier;
    public static final UnityInfo INSTANCE = new UnityInfo();

    private UnityInfo() {
    }

    public static final String getUnityIdentifier() {
        return unityIdentifier;
    }

    public static final boolean isUnityBuild() {
        // The value is read once so the null check and the prefix test see the same value.
        String identifier = unityIdentifier;
        return identifier != null && kotlin.text.StringsKt.startsWith(identifier, "Unity.", false);
    }
}
