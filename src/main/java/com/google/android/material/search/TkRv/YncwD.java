package com.google.android.material.search.TkRv;

/**
 * Holds only string constants.
 */
public class YncwD {
    public static String AbGGCofyNZDXJ = ", respuesta=";
    public static String iApMORAVLhJ = ")";
}
