package E3.RjVP;

/**
 * Holds only string constants.
 */
public class rcCoHwxZx {
    public static String suXzeLWBVWLRQN = "adoff";
}
