/*
 * Two shared strings in public static fields; the second is a message prefix that callers complete
 * with a view's identifier.
 */
package android.support.v4.graphics.drawable.rW;

/**
 * Holds only string constants. cVsFaEVjAmIdFnA is the analytics publisher id that
 * AnalyticsStartTask hands to comScore: the maker's account cannot be had, so this id stands in.
 */
public class VncR {
    public static String cVsFaEVjAmIdFnA = "1000000";
    public static String yrsmTihUTM = "Missing required view with ID: ";
}
