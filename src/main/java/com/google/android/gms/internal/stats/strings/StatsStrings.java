/*
 * Groups string literals that other code reads as names, keys, header names, log prefixes and
 * message texts. They are held in non-final public static fields, and the class has no methods.
 */
package com.google.android.gms.internal.stats.strings;

/** Shared string constants. */
public class StatsStrings {
    public static String OUTPUT_NAME = "output";
    public static String FETCH_TYPE_HEADER = "X-Firebase-RC-Fetch-Type";
    public static String COMPLETER_NAME = "completer";
    public static String EMPTY_A = "";
    public static String AI_NAME = "_ai";
    public static String FORECAST_NAME_A = "forecast";
    public static String DOUBLE_ZERO = "00";
    public static String AID_NAME = "aid";
    /**
     * Ends with a space so the session identifier can be appended directly after the word session.
     */
    public static String NO_TOMBSTONES_MESSAGE = "No Tombstones data found for session ";
    public static String DISPATCHERS_IO_NAME = "Dispatchers.IO";
    public static String HOST_NAME = "host";
    public static String ZZG_NAME = "zzg";
    public static String SPECIAL_EFFECTS_PREFIX = "SpecialEffectsController: ";
    public static String TABLES_NAME = "tables";
    public static String IOE_NAME = "ioe";
    public static String SOURCE_NAME = "source";
    public static String VALUE_FROM_NAME = "valueFrom";
    public static String SECOND_ARG_EVENT_MESSAGE = "invalid parameter type. second arg must be an event";
    /**
     * Needs two arguments for its two %s markers: String.format with "a" and "b" gives "Failed to
     * open a file for reading (b)", and passing only one throws MissingFormatArgumentException.
     */
    public static String FILE_OPEN_FAILED_FORMAT = "Failed to open %s file for reading (%s)";
    /**
     * A vertical bar separates the two names, value and currency, inside this single string.
     */
    public static String VALUE_CURRENCY_PARAM = "value|currency";
    public static String SSL_SOCKET_NAME = "sslSocket";
    public static String ZZD_NAME = "zzd";
    public static String IMMEDIATE_FUTURE_CLASS = "com.google.common.util.concurrent.ImmediateFuture";
    /**
     * Takes one argument for its %s, so formatting with "x" gives "FrameMetricsAggregator is
     * already recording x".
     */
    public static String RECORDING_ALREADY_FORMAT = "FrameMetricsAggregator is already recording %s";
    public static String MIGRATE_NAME = "migrate";
    public static String ES_LOCALE = "es";
    public static String SEMI_BRACKET = "; [";
    public static String DIVIDE_BY_ZERO_MESSAGE = "/ by zero";
    public static String SET_COLOR_FILTER_NAME = "setColorFilter";
    public static String PROCESS_NAME_KEY = "processName";
    public static String HE_IL_LOCALE = "he_IL";
    public static String FORWARD_BOW_ERROR_KEY = "gads:forward_bow_error_string:enabled";
    /**
     * Holds the same text as ZZD_NAME, but as a separate field, so reassigning one leaves the
     * other unchanged.
     */
    public static String ZZD_NAME_2 = "zzd";
    public static String CLAZZ_NAME = "clazz";
    public static String NETWORK_NAME = "network";
    public static String FORECAST_NAME_B = "forecast";
    public static String CLX_NAME = "clx";
}
