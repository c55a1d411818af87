/*
 * One non-final static string holding a single colour value.
 */
package strings.keys;

/** String holder. maxTempColor is the "#RRGGBB" colour of the daily maximum in the large widget rows. */
public class ConfigKeys {
    public static String maxTempColor = "#CB2C2A";
}
