/*
 * Its only member is the public static String mQQytTe, "fontScale".
 */
package com.obvavia.cmp.util.strings;

/**
 * Holds only string constants.
 */
public class anPvkgUflypqV {
    public static String mQQytTe = "fontScale";
}
