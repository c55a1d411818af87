/*
 * Holds string literals as public static fields read through the class name. Because they are not
 * final, the compiler does not inline them and any class can change them at run time. Values range
 * from Android permission and intent action names to message fragments built for concatenation.
 */
package kotlin.text.constants;

/**
 * Contiene las constantes de tipo String referentes a la aplicacion
 *
 */
public class AppStrings {

    public static String num_visitas = "num_visitas";
    public static String hora = "hora";
    public static String GENYMOTION = "Genymotion";
    public static String enable_ads_controls = "enable_ads_controls";
    public static String interactionException = "Exception thrown from implementation: ";
    public static String accessFineLocation = "android.permission.ACCESS_FINE_LOCATION";
    public static String namevazio = "name == null";
    public static String parantesis = "requireContext(...)";
    public static String byte_string = "byteString";
    public static String popInstallCount = "previous_install_count";
    public static String sufijoHiveSE = "_se";
    public static String cierreParentesis = ")";
    public static String playCore = "PlayCore";
    public static String putByte = "putByte";
    public static String mapAlerts = "maps_alerts";
    public static String gainControlName = "GainControl";
    public static String compareWith = " as a @JsonAdapter for ";
    public static String binding = "binding";
    /**
     * Begins with an apostrophe and a space, so it closes a quoted name built before it, as in
     * "'x" + compareTo giving "'x' in manifest".
     */
    public static String compareTo = "' in manifest";
    public static String honkPart = "LBLVG+uEuTY00AjIqTN8Bj/H5jmP7nI/6WQKhmCOj91vfQO8oW0yNcpB6gNX1qCy";
    public static String encryption = "TLS_DHE_RSA_WITH_CAMELLIA_128_CBC_SHA";
    public static String eventName = "nameEvent";
    /**
     * HTML fragment that ends an open attribute and tag, shows " / ", closes one font element and
     * opens another whose color attribute starts with #, leaving the color digits and closing
     * quote to follow.
     */
    public static String conexionStringString6 = "\"> / </font><font color=\"#";
    public static String addCall = "add: ";
    public static String actionPaste = "ACTION_PASTE";
    public static String initTwoTime = "Can't initialize twice";
    public static String passwordStringWithKey = "task";
    public static String numberReaderMustbeMaximum = "Maximum number of readers must be greater than 0";
    public static String willoverwriteidentifierAndwouldAlwaysoverwriteItsValue = " and would always overwrite its value.";
    public static String payload = "payload";
    public static String getString = "get(...)";
    public static String deviceStorageOk = "android.intent.action.DEVICE_STORAGE_OK";
    public static String mapsSatellite = "maps_satellite";
    public static String ns_ap_bi = "ns_ap_bi";
    public static String triggered_event_name = "triggered_event_name";
    public static String originalPre = "Incorrect app type, assuming installed app. appId, appType";
    public static String mOnClickListener = "mOnClickListener";
    public static String noSeFirmado = "The specified account could not be signed in.";
    /**
     * Spaces on both sides let it join two values into a comparison, such as "3" + s + "5" giving
     * "3 < 5".
     */
    public static String s = " < ";
    public static String adMediaInfo = "adMediaInfo";
    public static String splitCehcker = "split ID cannot be placed in target directory";
    public static String iabgppHeaderKey = "IABGPP_HDR_GppString";
    /**
     * Standard charset name accepted by String.getBytes(String) and Charset.forName.
     */
    public static String UTF8 = "UTF-8";
}
