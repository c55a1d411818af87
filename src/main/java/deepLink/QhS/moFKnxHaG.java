/*
 * Keeps three text values as public static fields that other code reads by name; the class has no
 * methods, and none of the fields is final.
 */
package deepLink.QhS;

/**
 * Holds only string constants: esFvuyNGMKX is the Spanish language code the alerts compare with,
 * tGkcHuMdu the build tag inside the "valdevio.tiempo(...)" user agent, YSYHwwysgaRpkzS the player
 * event that PlayerEventFactory turns into a QualityEvent.
 */
public class moFKnxHaG {
    public static String esFvuyNGMKX = "es";
    public static String tGkcHuMdu = "adoff";
    public static String YSYHwwysgaRpkzS = "qualitychange";
}
