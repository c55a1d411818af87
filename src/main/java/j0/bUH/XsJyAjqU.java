package j0.bUH;

/**
 * Holds only string constants.
 */
public class XsJyAjqU {
    public static String akkN = "leyenda=";
}
