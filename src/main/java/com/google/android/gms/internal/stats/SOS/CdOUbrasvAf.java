/*
 * Public static string fields read by name from elsewhere; none is final. dxeEbprvy is plain text
 * equal to a method name, not a reference to that method, so renaming the method leaves it
 * unchanged.
 */
package com.google.android.gms.internal.stats.SOS;

/**
 * Holds only string constants. uYtbxTHctNOX is the section the achievements screen reports to the
 * audience measurement, the same "forecast" section as the other settings pages.
 */
public class CdOUbrasvAf {
    /** First of the spoken-forecast languages (TiempoListAdapter): the app's own language. */
    public static String caEW = "es";
    public static String uYtbxTHctNOX = "forecast";
    public static String dxeEbprvy = "setColorFilter";
    /** Section the videos screen passes to the audience measurement, as the news screens pass "noticias". */
    public static String JmHda = "videos";
}
