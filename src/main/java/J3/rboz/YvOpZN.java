package J3.rboz;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) reads, each value worked out
 * from its use there.
 */
public class YvOpZN {
    public static String YUxNCKsAnz = "Desconocido";
}
