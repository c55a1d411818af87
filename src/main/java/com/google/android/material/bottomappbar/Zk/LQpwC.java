/*
 * Public static string fields, all reassignable, so readers get whatever value a field holds when
 * they read it.
 */
package com.google.android.material.bottomappbar.Zk;

/**
 * Holds only string constants.
 */
public class LQpwC {
    public static String CsxMUWOqYdAJsBw = "8.8.2_pro";
    public static String fcDmYkysQRfqY = "description";
    public static String jorYUjyc = "obvaviaHeaders";
    /** Layer key of the grass pollen map (TipoMapa.GRAMINEAS). */
    public static String uehPrIKxTcATe = "grass";
}
