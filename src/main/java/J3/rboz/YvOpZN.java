package J3.rboz;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) and the profile database
 * read, each value worked out from its use there.
 */
public class YvOpZN {
    public static String YUxNCKsAnz = "Desconocido";
    public static String yqg = "8bc6ccf871409eb9f34aff2162a59248";
}
