/*
 * String pieces read by name. In CRUaHpOZAprEN the doubled backslashes are Java escapes, so the
 * pattern itself treats the dot and question mark as literal characters.
 */
package com.google.android.material.search.TkRv;

/**
 * Holds only string constants.
 */
public class YncwD {
    public static String AbGGCofyNZDXJ = ", respuesta=";
    public static String iApMORAVLhJ = ")";
    /** Saturday's "?d=" form of the weekday forecast links, between Friday's and Sunday's. */
    public static String CRUaHpOZAprEN = "^(.*)-1-([0-9]+)\\.html\\?d=(sabado|samstag|saturday|samedi|sabato)$";
}
