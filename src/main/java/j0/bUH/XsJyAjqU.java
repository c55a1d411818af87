/*
 * Two text values kept as public static fields and read by field name.
 */
package j0.bUH;

/**
 * Holds only string constants.
 */
public class XsJyAjqU {
    public static String akkN = "leyenda=";
    /** Layer key of the satellite view (TipoMapa.SATELITE), the same key fromType reads. */
    public static String BSbmGfb = "satelite";
}
