/*
 * One shared string in a public static field that is not final.
 */
package Q.rp;

/**
 * Holds only string constants. RIMUg is the view reported when the news drawer opens, the same
 * "menu" view the other screens report for their drawers.
 */
public class QdhanFRp {
    public static String RIMUg = "menu";
}
