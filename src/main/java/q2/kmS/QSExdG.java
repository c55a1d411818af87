package q2.kmS;

/**
 * Holds only string constants.
 */
public class QSExdG {
    public static String IulOqdPhNtSAn = ", nowcast=";
    public static String luUfOGI = "HomeResponse";
    public static String jdFP = "";
}
