package com.google.android.play.core.appupdate.internal.Qgj;

/**
 * Holds only string constants.
 */
public class wQsCurojVnB {
    public static String AnTEhzHvbDVcG = "localidadesTimezones";
    public static String zZSSpCTS = "com.facebook.katana";
}
