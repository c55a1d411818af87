/*
 * Holds URI_SCHEME, a static string used when building settings intents.
 */
package constants.intent;

/** String holder. URI_SCHEME is the scheme of the app-details settings URI ("package:<name>"). */
public class IntentConstants {
    public static String URI_SCHEME = "package";
}
