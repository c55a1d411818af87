/*
 * Four shared strings for other classes to read; as public static fields that are not final, they
 * can be reassigned, and every reader then sees the new value.
 */
package J3.rboz;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) and the profile database
 * read, each value worked out from its use there.
 */
public class YvOpZN {
    public static String YUxNCKsAnz = "Desconocido";
    public static String yqg = "8bc6ccf871409eb9f34aff2162a59248";
    /** Path of the legal notice page on the country domain; the language follows it. */
    public static String HyQlUyZcuj = "/legal?lang=";
    /** Package of Android System WebView, whose version the map viewer checks. */
    public static String hJOKwKQrbRIt = "com.google.android.webview";
}
