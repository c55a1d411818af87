/*
 * Public static string values that other classes read by field; none is final, so any code can
 * reassign them while the app runs.
 */
package B3.aJfL;

/**
 * Holds only string constants.
 */
public class CczNMb {
    public static String kSjSk = "QAirDust(maximo=";
    // Extra that TiempoActivity.onResume reads to track the screen again on return
    public static String BllOfYfzfS = "manda_evento";
    public static String cMr = "pais";
    public static String QpGRfTpXxNJqLsh = "com.facebook.katana";
    /** Pressure unit 1 (mmHg) in the FAQ page's unit parameter. */
    public static String hyqFoQiE = "mm";
}
