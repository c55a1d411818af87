package J3.rboz;

/**
 * Holds only string constants.
 */
public class YvOpZN {
    public static String yqg = "8bc6ccf871409eb9f34aff2162a59248";
}
