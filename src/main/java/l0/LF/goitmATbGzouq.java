/*
 * Two one-character text values kept as public static fields and read by name.
 */
package l0.LF;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) reads, each value worked out
 * from its use there.
 */
public class goitmATbGzouq {
    public static String EahdLrU = "0";
    public static String JTKScVIaF = "\"";
}
