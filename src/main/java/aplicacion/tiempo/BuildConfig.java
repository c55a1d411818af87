package aplicacion.tiempo;

/**
 * Build constants that the Android build would generate; the Maven build has none, so the one
 * constant the code reads is written here. This build is the Play Store one, not the Huawei one.
 */
public final class BuildConfig {
    public static final String FLAVOR = "play";
}
