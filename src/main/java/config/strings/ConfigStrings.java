/*
 * Holds REMOVABLE_KEY, a static string that names one map setting to clear.
 */
package config.strings;

/**
 * String holder. REMOVABLE_KEY is a map setting of old versions, cleared with "zonaMapa" and
 * "menuPosMapa".
 */
public class ConfigStrings {
    public static String REMOVABLE_KEY = "zonaRadar";
}
