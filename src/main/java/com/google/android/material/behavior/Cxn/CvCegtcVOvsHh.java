package com.google.android.material.behavior.Cxn;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) and the analytics tracker
 * read, each value worked out from its use there.
 */
public class CvCegtcVOvsHh {
    public static String gPchaHlYIASwJ = "null";
    public static String LywVw = "day_30_session";
}
