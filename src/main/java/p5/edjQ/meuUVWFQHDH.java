/*
 * Static strings read by field name from other classes; being non-final, they are read at run time
 * rather than inlined.
 */
package p5.edjQ;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) and the profile database
 * read, each value worked out from its use there.
 */
public class meuUVWFQHDH {
    public static String utXqRJcdYaGv = "popup";
    public static String ePMKdRAUv = "date";
    public static String yRgHjIPmfUu = "";
    /** Product reported when the map viewer shows the warnings layer. */
    public static String AHJhVNgdrBh = "warnings";
    /** Opacity label of the widget settings, the same format the slider's first placement uses. */
    public static String PMiMS = "<b>%d%%</b>";
}
