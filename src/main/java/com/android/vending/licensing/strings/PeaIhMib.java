/*
 * Holds public static string values that other classes read by field name. None is final, so any
 * class can reassign them.
 */
package com.android.vending.licensing.strings;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) reads, each value worked out
 * from its use there.
 */
public class PeaIhMib {
    public static String hHE = "cmp_privacy";
    /** Content group of the pro-version screen view. */
    public static String eZicJITd = "settings_settings";
}
