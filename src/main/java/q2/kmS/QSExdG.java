/*
 * Public static strings shared with other classes; non-final, so each reader sees the value at the
 * moment it reads.
 */
package q2.kmS;

/**
 * Holds only string constants.
 */
public class QSExdG {
    public static String IulOqdPhNtSAn = ", nowcast=";
    public static String luUfOGI = "HomeResponse";
    public static String jdFP = "";
    /** Wind unit 3 (knots) in the FAQ page's unit parameter. */
    public static String zwnLwJUPHRV = "n";
}
