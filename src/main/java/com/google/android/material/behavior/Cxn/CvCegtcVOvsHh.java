/*
 * Non-final strings: gPchaHlYIASwJ holds the text null, not a null reference, and JGNQdvhClsS
 * begins with a comma and space so it can be appended inside a longer message.
 */
package com.google.android.material.behavior.Cxn;

/**
 * Holds only string constants.
 */
public class CvCegtcVOvsHh {
    public static String gPchaHlYIASwJ = "null";
    public static String LywVw = "day_30_session";
    public static String JGNQdvhClsS = ", attempts=";
    /** Header that carries the app's client identification to its web pages (as WebActivity sends it). */
    public static String zYF = "obvavia";
}
