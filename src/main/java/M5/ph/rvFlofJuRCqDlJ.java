package M5.ph;

/**
 * Holds only string constants, like the other string-pool holders of the app.
 */
public class rvFlofJuRCqDlJ {
    /** Fallback identifier of the home page item; the locality and last items use "1" and "2". */
    public static String wLFwkLxsNV = "0";
    /** Separator between a consent cookie's name and its value. */
    public static String uACsbsUzc = "=";
    /** Extra key of the notice type, the one TiempoActivity and DiscardNotifBroadcastReceiver read. */
    public static String vGXAfUq = "type";
}
