package com.google.android.gms.internal.stats.SOS;

/**
 * Holds only string constants, like the other string-pool holders of the app.
 */
public class CdOUbrasvAf {
    /** First of the spoken-forecast languages (TiempoListAdapter): the app's own language. */
    public static String caEW = "es";
}
