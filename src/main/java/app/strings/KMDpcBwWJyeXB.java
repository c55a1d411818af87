package app.strings;

/**
 * Holds only string constants.
 */
public class KMDpcBwWJyeXB {
    public static String FxFQUQOUrPg = ", rfv=";
    public static String fYjJ = "extras";
}
