/*
 * Two plain string fields; bngQ holds the same value as Intent.EXTRA_TEXT.
 */
package app.constants;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) reads, each value worked out
 * from its use there.
 */
public class MaALoCmpJnqL {
    public static String gLjZNln = "cmp";
    public static String bngQ = "android.intent.extra.TEXT";
}
