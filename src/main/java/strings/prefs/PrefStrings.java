/*
 * One non-final static string naming a single preference key.
 */
package strings.prefs;

/**
 * String holder. REMOVABLE_KEY is a map setting of old versions, cleared with "posAlerta" and
 * "tieMapa".
 */
public class PrefStrings {
    public static String REMOVABLE_KEY = "tieAlerta";
}
