/*
 * Two shared strings: a closing parenthesis and a three-digit value.
 */
package X3.OGq;

/**
 * Holds only string constants.
 */
public class rrXU {
    public static String MIXJeXWpdbzuwJd = ")";
    public static String qNuzByb = "313";
}
