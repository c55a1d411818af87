package android.support.v4.graphics.drawable.rW;

/**
 * Holds only string constants.
 */
public class VncR {
    public static String yrsmTihUTM = "Missing required view with ID: ";
}
