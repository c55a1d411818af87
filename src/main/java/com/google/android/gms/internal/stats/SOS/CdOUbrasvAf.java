package com.google.android.gms.internal.stats.SOS;

/**
 * Holds only string constants. uYtbxTHctNOX is the section the achievements screen reports to the
 * audience measurement, the same "forecast" section as the other settings pages.
 */
public class CdOUbrasvAf {
    public static String uYtbxTHctNOX = "forecast";
}
