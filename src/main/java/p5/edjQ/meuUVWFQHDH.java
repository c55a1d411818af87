package p5.edjQ;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) reads, each value worked out
 * from its use there.
 */
public class meuUVWFQHDH {
    public static String utXqRJcdYaGv = "popup";
}
