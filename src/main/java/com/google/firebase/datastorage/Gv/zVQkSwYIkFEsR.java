/*
 * Two reassignable public static strings, read by field name from other classes.
 */
package com.google.firebase.datastorage.Gv;

/**
 * Holds only string constants. YmVpe is the layer key of the RGB satellite view (TipoMapa.RGB),
 * the same key TipoMapa.fromType reads.
 */
public class zVQkSwYIkFEsR {
    public static String YmVpe = "rgb";
    /** Discard type when the extras carry none: the same empty type as a broadcast without extras. */
    public static String yIVhHtrhpNaRsot = "";
}
