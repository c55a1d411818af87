/*
 * Mutable static strings; they are not final, so uses read the field at runtime instead of an
 * inlined copy.
 */
package app.strings;

/**
 * Holds only string constants.
 */
public class KMDpcBwWJyeXB {
    public static String FxFQUQOUrPg = ", rfv=";
    public static String fYjJ = "extras";
    public static String TIyZFe = "faq";
    public static String VDulZJOz = "maps_alerts";
    /** Build tag inside the "valdevio.tiempo(...)" user agent, as in the other requests. */
    public static String LbWkVsyxihYTSX = "adoff";
}
