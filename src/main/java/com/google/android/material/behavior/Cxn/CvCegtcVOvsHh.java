package com.google.android.material.behavior.Cxn;

/**
 * Holds only string constants.
 */
public class CvCegtcVOvsHh {
    public static String JGNQdvhClsS = ", attempts=";
}
