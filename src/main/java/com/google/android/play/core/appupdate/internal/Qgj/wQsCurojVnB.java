/*
 * Non-final static strings read by name. zZSSpCTS has the form of an Android package name, and
 * BmbyfaBsFC is an absolute HTTPS URL ending in a slash.
 */
package com.google.android.play.core.appupdate.internal.Qgj;

/**
 * Holds only string constants.
 */
public class wQsCurojVnB {
    public static String AnTEhzHvbDVcG = "localidadesTimezones";
    public static String zZSSpCTS = "com.facebook.katana";
    /** Endpoint that receives a weather-symbol report (the URL the older WeatherFeedbackActivity posted to). */
    public static String BmbyfaBsFC = "https://services.forecast.example/app/usr/v1/wfeedback/";
}
