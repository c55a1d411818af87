/*
 * Three text values as public static fields, read elsewhere by field name.
 */
package g.yXpd;

/**
 * Holds only string constants.
 */
public class krbUGUdMpsKOER {
    public static String JOUrt = "Error stackTrace loading HubResponse";
    public static String AMNlBiACjIBm = "x-mr-cmp-web-vk";
    public static String KorFsCECRO = "Missing required view with ID: ";
}
