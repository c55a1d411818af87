/*
 * Two short shared strings in public static fields that are not final.
 */
package O5.YqHl;

/**
 * Holds only string constants.
 */
public class aLErUPmgNz {
    public static String EQmfATMCR = "ja";
    public static String QgoCFfxnlb = "ski";
}
