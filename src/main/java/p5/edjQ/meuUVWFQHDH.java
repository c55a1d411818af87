package p5.edjQ;

/**
 * Holds only string constants.
 */
public class meuUVWFQHDH {
    public static String ePMKdRAUv = "date";
}
