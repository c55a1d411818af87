/*
 * Two shared strings, held in public static fields that are not final.
 */
package E3.RjVP;

/**
 * Holds only string constants. VyIZMhuJ is the extension of the files under filesDir/localidades.
 */
public class rcCoHwxZx {
    public static String suXzeLWBVWLRQN = "adoff";
    public static String VyIZMhuJ = ".json";
}
